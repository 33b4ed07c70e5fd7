/*
 * Lists appointment messages with their content, a formatted publish time, a mark-read button and
 * a detail button. Both buttons use the adapter itself as their click handler and find their row
 * through the position stored in the button's tag. Marking a message read checks the network
 * first, then gives a MessageCallbackTask to HttpTaskExecutor. The detail button opens
 * AppointmentManagerActivity.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.AppointmentManagerActivity;
import com.valdatro.magician.activities.AppointmentMessageActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class MessageAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {

	private final LayoutInflater inflater;
	/**
	 * Kept by reference from the caller, so changes the activity makes to this list show up on the
	 * next redraw.
	 */
	final List<ResultListBean> messages;
	final AppointmentMessageActivity activity;

	public MessageAdapter(AppointmentMessageActivity activity,
			List<ResultListBean> messages) {
		this.activity = activity;
		this.messages = messages;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder mvh = null;
		View contentView = null;

		if (convertView == null) {
			contentView = inflater.inflate(R.layout.message_item, null);

			mvh = new MessageViewHolder();
			mvh.contentText = (TextView) contentView
					.findViewById(R.id.tv_content);
			mvh.timeText = (TextView) contentView.findViewById(R.id.tv_time);
			mvh.okButton = (Button) contentView.findViewById(R.id.btn_ok);
			mvh.detailButton = (Button) contentView.findViewById(R.id.detail_btn);
			
			// Listeners are attached only once, when the row is inflated. This works because the
			// row is identified through the tag, which is rewritten on every bind.
			mvh.detailButton.setOnClickListener(this);
			mvh.okButton.setOnClickListener(this);

			contentView.setTag(mvh);
		} else {
			contentView = convertView;
			mvh = (MessageViewHolder) contentView.getTag();
		}

		ResultListBean msgBean = messages.get(position);

		mvh.contentText.setText(msgBean.getMessage_content());
		String timeStr = DateUtils.formatMomentTimeFormessage(msgBean
				.getMessage_time());
		mvh.timeText.setText("发布时间：" + timeStr);

		// A read flag of 1 hides and disables the button, and 0 shows and enables it. Any other
		// value leaves the state set by the recycled view's previous binding.
		if (msgBean.getIs_read() == 1) {
			mvh.okButton.setVisibility(View.GONE);
			mvh.okButton.setEnabled(false);
		} else if (msgBean.getIs_read() == 0) {
			mvh.okButton.setVisibility(View.VISIBLE);
			mvh.okButton.setEnabled(true);
		}

		// Rewritten on each bind, so a recycled button always points at the row it currently
		// shows.
		mvh.okButton.setTag(Integer.valueOf(position));
		
		mvh.detailButton.setTag(position);

		return contentView;
	}

	private static class MessageViewHolder {
		TextView contentText;
		TextView timeText;
		Button okButton;
		Button detailButton;
	}

	@Override
	public void onClick(View view) {
		// Both cases read the row position that getView stored in the clicked button's tag.
		switch (view.getId()) {
		case R.id.btn_ok:{
			Integer position = (Integer) view.getTag();
			readMessage(messages.get(position).getMessage_id());
			// Online, the button is hidden at once, before the server answers. The bean's Is_read
			// is not changed here, so a rebind shows the button again until the data reports 1.
			if (NetworkUtils.hasNetWork()) {
				view.setVisibility(View.GONE);
			}
		}
		
			break;
		
		case R.id.detail_btn:
			Integer position = (Integer) view.getTag();
            ResultListBean msgBean = messages.get(position);
            // The intent carries no extras, so the opened activity is not told which message was
            // tapped.
            Intent intent = new Intent(activity, AppointmentManagerActivity.class);
            activity.startActivity(intent);
			break;
		}
	}

	/**
	 * Looked up from the activity layout on each readMessage call, and null until the first call.
	 */
	CustomLoadingView loadingView;

	/**
	 * Looks up the loading view from the activity first, so that the offline branch has a view to
	 * show its error on.
	 */
	private void readMessage(int msgId) {
		Activity currentActivity = activity;
		if (currentActivity != null) {
			loadingView = (CustomLoadingView) currentActivity
					.findViewById(R.id.custom_loading_view);
		}
		if (NetworkUtils.hasNetWork()) {
			sendReadRequest(msgId);

		} else {
			// Offline, nothing is sent; the error is shown and the button stays visible.
			loadingView.showError();
		}
	}

	/**
	 * Widens the int message id to long and runs the request on HttpTaskExecutor. The task
	 * receives this adapter so it can act on it when the request finishes.
	 */
	private void sendReadRequest(long msgId) {
		HttpTaskExecutor.executeHttpTask(new MessageCallbackTask(this, msgId));
	}

}
