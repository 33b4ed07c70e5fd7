/*
 * Lists messages in IndentMessageActivity. Each row shows the content, a formatted publish time,
 * an OK button shown only for unread messages, and a detail button. This adapter handles both
 * buttons' clicks; each button carries its row position as a tag so onClick can find the message.
 * OK looks up the activity's loading view, then shows loading and runs MessageCallbackRequest
 * through HttpTaskExecutor when there is network, or posts an error runnable when there is none.
 * Detail opens ProductionActivity.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.IndentMessageActivity;
import com.valdatro.magician.activities.ProductionActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public  class OrderMessageAdapter extends BaseAdapter implements View.OnClickListener{
	private final LayoutInflater inflater;
	final IndentMessageActivity activity;
	/**
	 * Looked up again from the activity's layout on every confirm.
	 */
	CustomLoadingView loadingView;
	final List<ResultListBean> messages;


	public OrderMessageAdapter(IndentMessageActivity activity, List<ResultListBean> list) {
		this.activity = activity;
		this.messages = list;
	    inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return messages == null ? 0 : messages.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return messages.get(arg0);
	}
	
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	public View getView(int position, View view, ViewGroup arg2) {
		ViewHolder holder = null;
		
		// Click listeners are attached once at inflation; only the tags change on later binds, so
		// a recycled button acts on its current row.
		if (view == null) {
			view = inflater.inflate(R.layout.message_item, null);
			holder = new ViewHolder();
			holder.contentView = (TextView)view.findViewById(R.id.tv_content);
			holder.timeView = (TextView)view.findViewById(R.id.tv_time);
			holder.okButton = (Button)view.findViewById(R.id.btn_ok);
			holder.detailButton = (Button)view.findViewById(R.id.detail_btn);
			holder.detailButton.setOnClickListener(this);
			holder.okButton.setOnClickListener(this);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		ResultListBean bean = messages.get(position);
		holder.contentView.setText(bean.getMessage_content());
		String time = DateUtils.formatMomentTimeFormessage(bean.getMessage_time());
		holder.timeView.setText("发布时间："+time);
		// is_read 1 hides and disables OK, and 0 shows and enables it; any other value leaves the
		// recycled row's button as it was.
		if(bean.getIs_read() == 1){
			holder.okButton.setVisibility(View.GONE);
			holder.okButton.setEnabled(false);
		}else if(bean.getIs_read() == 0){
			holder.okButton.setVisibility(View.VISIBLE);
			holder.okButton.setEnabled(true);
		}
		// Integer tags that onClick casts back and unboxes as list indexes.
		holder.okButton.setTag(position);
		holder.detailButton.setTag(position);
		return view;
	}
	
	private static class ViewHolder {
		TextView contentView;
		TextView timeView;
		Button okButton;
		Button detailButton;
	}
	
	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.btn_ok) {
			Integer tag = (Integer) view.getTag();
			ResultListBean result = messages.get(tag);
			int id = result.getMessage_id();
			confirmMessage(id);
		} else if (i == R.id.detail_btn) {
			Integer tag = (Integer) view.getTag();
			ResultListBean result = messages.get(tag);

			// The intent carries no extras, so the opened screen gets nothing about the tapped
			// message.
			Intent intent = new Intent(activity, ProductionActivity.class);
			activity.startActivity(intent);

		}
	}

	private void markMessageRead(final int id) {
		// The request gets this adapter and the message id.
		HttpTaskExecutor.executeHttpTask(new MessageCallbackRequest(this,id));
	}
	
	private void confirmMessage(int id) {
		// The lookup is skipped when activity is null.
		if(activity!=null)
			loadingView = (CustomLoadingView)activity.findViewById(R.id.custom_loading_view);
		if(NetworkUtils.hasNetWork()) {
			// Loading is shown on the UI thread before the request is handed to the executor.
			activity.runOnUiThread(new ShowLoadingTask(this));
			markMessageRead(id);
		}else{
			activity.runOnUiThread(new OrderMessageShowErrorRunnable(this));
		}
	}

}
