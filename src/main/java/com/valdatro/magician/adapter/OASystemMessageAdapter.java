/*
 * Lists OA system messages, each row with a confirm button and a detail button. The adapter itself
 * is the click listener for both; each button's tag holds the row position, reset on every bind,
 * so onClick can find the message. Confirming checks the network first. With a network it shows
 * loading on the UI thread and queues a MessageReadStatusTask on HttpTaskExecutor; without one it
 * shows the loading view's error state. The detail button opens DownClockCheckActivity without
 * passing the message.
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
import com.valdatro.magician.activities.DownClockCheckActivity;
import com.valdatro.magician.activities.OASystemMessageActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class OASystemMessageAdapter extends BaseAdapter implements View.OnClickListener {

    private static class ViewHolder {
        TextView contentView;
        TextView timeView;
        Button okButton;
        Button detailButton;
    }

    /**
     * Looked up from the activity's layout each time a message is confirmed.
     */
    CustomLoadingView loadingView;

    final OASystemMessageActivity activity;
    private final LayoutInflater inflater;
    final List<ResultListBean>      messageList;

    public OASystemMessageAdapter(OASystemMessageActivity activity, List<ResultListBean> messageList) {
        this.activity = activity;
        this.messageList = messageList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = view;
        ViewHolder holder;
        if (view == null) {
            convertView = inflater.inflate(R.layout.message_item, null);

            holder = new ViewHolder();
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
            holder.okButton = (Button)convertView.findViewById(R.id.btn_ok);
            holder.detailButton = (Button)convertView.findViewById(R.id.detail_btn);

            // Listeners are attached once per inflated row; at click time the button tags below
            // tell which row was tapped.
            holder.detailButton.setOnClickListener(this);
            holder.okButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ResultListBean message = messageList.get(position);
        // 信息内容
        holder.contentView.setText(message.getMessage_content());

        // 时间
        String time = DateUtils.formatMomentTimeFormessage(message.getMessage_time());
        holder.timeView.setText("发布时间：" + time);
        // 0：未确认，1：已确认
        if (message.getIs_read() == 1) {
            holder.okButton.setVisibility(View.GONE);
            holder.okButton.setEnabled(false);
        } else if (message.getIs_read() == 0) {
            holder.okButton.setVisibility(View.VISIBLE);
            holder.okButton.setEnabled(true);
        }
        // Tags are reset on every bind, so a recycled row points at its new position.
        holder.okButton.setTag(position);
        holder.detailButton.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Integer which;
        switch (view.getId()) {
            case R.id.btn_ok:
                // The tag is the Integer position set in getView, used to index messageList.
                which = (Integer)view.getTag();
                ResultListBean message = messageList.get(which);
                confirmMessage(message);
                break;
            case R.id.detail_btn:
                Intent detailIntent = new Intent(activity, DownClockCheckActivity.class);
                activity.startActivity(detailIntent);
                break;
        }
    }


    private void confirmMessage(ResultListBean message) {
        if (activity != null) {
            loadingView = (CustomLoadingView) activity
                    .findViewById(R.id.custom_loading_view);
        }
        // With a network, the loading task is posted to the UI thread before the HTTP task is
        // queued. Without one, the error state is shown directly and also posted.
        if (NetworkUtils.hasNetWork()) {
            activity.runOnUiThread(new OASystemMessageShowLoadingTask(this));
            sendReadStatus(message.getMessage_id());
        } else {
            loadingView.showError();
            activity.runOnUiThread(new OASystemMessageShowErrorTask(this));
        }
    }

    private void sendReadStatus(final int messageId) {
        // Queues the read-status request for this message id on HttpTaskExecutor.
        HttpTaskExecutor.executeHttpTask(new MessageReadStatusTask(this, messageId));
    }

}
