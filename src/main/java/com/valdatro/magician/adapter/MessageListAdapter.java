/*
 * Shows message rows with their content, publish time and an OK button that appears only for
 * unread messages, and handles that button's clicks itself. A click reads the row position from
 * the button's tag and takes that message's id. If a network is available, it posts ShowLoadingJob
 * to the UI thread and hands a FunctionMessageReadTask to HttpTaskExecutor; otherwise it posts
 * ShowErrorJob. The loading view is looked up in the activity on each confirm and kept in a
 * package-visible field.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.FunctionMessageActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter implements
		View.OnClickListener {
	final List<ResultListBean> messages;
	private final LayoutInflater inflater;

	CustomLoadingView loadingView;
	final FunctionMessageActivity activity;

	public MessageListAdapter(FunctionMessageActivity activity,
							  List<ResultListBean> messages) {
		this.activity=activity;
		this.messages = messages;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty here, while getItem and getView index the list directly.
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
		ViewHolder holder = null;
		// Click listeners are set only on fresh rows; one adapter listens to all of them, so rows
		// are told apart by the tags refreshed on each bind.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.message_item, null);
			holder = new ViewHolder();
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.okButton = (Button) convertView.findViewById(R.id.btn_ok);
			holder.detailButton = (Button) convertView
					.findViewById(R.id.detail_btn);
			holder.detailButton.setOnClickListener(this);
			holder.okButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The detail button is hidden on every bind, and onClick ignores its clicks.
		holder.detailButton.setVisibility(View.GONE);
		ResultListBean mInfo = messages.get(position);
		holder.contentView.setText(mInfo.getMessage_content());


		String timeString = DateUtils.formatMomentTimeFormessage(mInfo.getMessage_time());
		holder.timeView.setText("发布时间："+timeString);
		// is_read 1 hides and disables OK, and 0 shows and enables it; any other value leaves the
		// button as the recycled row last had it.
		if (messages.get(position).getIs_read() == 1) {
			holder.okButton.setVisibility(View.GONE);
			holder.okButton.setEnabled(false);
		} else if (messages.get(position).getIs_read() == 0) {
			holder.okButton.setVisibility(View.VISIBLE);
			holder.okButton.setEnabled(true);
		}
		// Tags are reset on every bind so a recycled button reports the position it now shows.
		holder.okButton.setTag(position);
		holder.detailButton.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_ok) {
			// The tag is the boxed position set in getView.
			Integer index = (Integer) v.getTag();
			int ID = messages.get(index).getMessage_id();
			confirmMessage(ID);

		}

	}

	private void requestConfirm(int nmessageID) {
		HttpTaskExecutor.executeHttpTask(new FunctionMessageReadTask(this, nmessageID));
	}

	private void confirmMessage(int nID) {
		if (activity != null) {
			// The loading view is looked up again on every confirm rather than cached at
			// construction.
			loadingView = (CustomLoadingView) activity
					.findViewById(R.id.custom_loading_view);
		}
		// Without a network, the error view is shown.
		if (NetworkUtils.hasNetWork()) {
			// The loading view is posted before the request is queued.
			activity.runOnUiThread(new ShowLoadingJob(this));
			requestConfirm(nID);
		} else {
			activity.runOnUiThread(new ShowErrorJob(this));
		}

	}

	/**
	 * Static because it needs no adapter state; its fields are filled once when a row is inflated.
	 */
	private static class ViewHolder {
		TextView contentView;
		TextView timeView;
		Button okButton;
		Button detailButton;
	}

}
