/*
 * Lists self-service messages and lets the user confirm the unread ones. Each row shows the
 * content and a formatted publish time, and unread rows show a confirm button whose tag holds the
 * row position. The adapter handles the button click itself: it looks up the message, shows the
 * activity's loading view, and sends a callback request through the HTTP task executor.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.SelfServiceMessageActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class SelfServiceMessageAdapter extends BaseAdapter implements View.OnClickListener {
    final SelfServiceMessageActivity activity;
    private final LayoutInflater inflater;
    final List<ResultListBean> messages;
    /**
     * Looked up from the activity's layout on each confirm.
     */
    CustomLoadingView loadingView;

    public SelfServiceMessageAdapter(SelfServiceMessageActivity activity, List<ResultListBean> messages) {
        this.activity = activity;
        this.messages = messages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.self_service_message_item, null);
            holder = new ViewHolder();

            holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.confirmButton = (Button) convertView.findViewById(R.id.btn_ok);
            holder.buttonLayout = (LinearLayout)convertView.findViewById(R.id.btn_content);

            // The listener is set once per inflated row; the position reaches it through the
            // button tag, which is updated on each bind.
            holder.confirmButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResultListBean messageBean = messages.get(position);
        holder.contentText.setText(messageBean.getMessage_content());

        String times = DateUtils.formatMomentTimeFormessage(messageBean.getMessage_time());
        holder.timeText.setText("发布时间：" + times);

        // A read flag of 1 hides the button area and 0 shows it; any other value keeps the
        // recycled row's state.
        if (messageBean.getIs_read() == 1) {
            holder.confirmButton.setVisibility(View.GONE);
            holder.confirmButton.setEnabled(false);
            holder.buttonLayout.setVisibility(View.GONE);
        } else if (messageBean.getIs_read() == 0){
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.confirmButton.setVisibility(View.VISIBLE);
            holder.confirmButton.setEnabled(true);
        }

        // The tag is set on every bind, so a recycled button reports its current position.
        holder.confirmButton.setTag(position);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // This unboxes the position stored in getView and indexes the current list with
                // it.
                Integer position = (Integer)v.getTag();
                ResultListBean message = messages.get(position);

                confirmMessage(message);
                break;
        }
    }

    private void confirmMessage(ResultListBean message) {
        if (activity != null) {
            loadingView =(CustomLoadingView) activity.findViewById(R.id.custom_loading_view);
        }

        // With a network, the loading state is posted to the UI thread and then the request is
        // queued. Without one, the error view is shown and the error runnable is posted.
        if (NetworkUtils.hasNetWork()) {
            activity.runOnUiThread(new LoadingRunnable(this));
            postMessageCallback(message.getMessage_id());
        } else {
            loadingView.showError();
            activity.runOnUiThread( new ErrorRunnable(this));
        }
    }

    private void postMessageCallback(int messageId) {
        // SelfServiceMessageCallbackTask builds and sends the request when the executor runs it.
        HttpTaskExecutor.executeHttpTask(new SelfServiceMessageCallbackTask(this,messageId));
    }

    private static class ViewHolder {
        TextView contentText;
        TextView timeText;
        Button confirmButton;
        LinearLayout buttonLayout;
    }
}
