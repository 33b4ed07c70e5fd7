/*
 * List adapter for system messages. Each row shows the content, a formatted publish time and, for
 * unread messages, a read button. The adapter is the click listener for every read button and
 * finds the message from the position stored in the button's tag. A click shows loading and
 * submits a SystemMessageReadTask through HttpTaskExecutor when a network is available, and shows
 * the error view otherwise.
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
import com.valdatro.magician.activities.SystemMessageActivity;
import com.valdatro.magician.bean.ResultListBean;
import com.valdatro.magician.utils.DateUtils;
import com.valdatro.magician.utils.HttpTaskExecutor;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    final SystemMessageActivity activity;
    final List<ResultListBean> messages;


    public SystemMessageAdapter(SystemMessageActivity activity, List<ResultListBean> messages) {
        this.activity = activity;
        this.messages = messages;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getView still index the list without a
        // guard.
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
        SystemMessageViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so layout parameters on the item's root are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.system_message_item, null);
            holder = new SystemMessageViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.readButton = (Button) convertView.findViewById(R.id.btn_ok);
            holder.buttonContainer = (LinearLayout) convertView.findViewById(R.id.btn_content);
            // Set once per inflated view, because the shared listener tells rows apart by the tag
            // rather than by its own state.
            holder.readButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (SystemMessageViewHolder) convertView.getTag();
        }
        ResultListBean message = messages.get(position);
        holder.contentView.setText(message.getMessage_content());
        String time = DateUtils.formatMomentTimeFormessage(message.getMessage_time());
        holder.timeView.setText("发布时间：" + time);
        // Only is_read values 1 and 0 are handled. Any other value leaves the button state from
        // whichever message last used this row.
        if (message.getIs_read() == 1) {
            holder.readButton.setVisibility(View.GONE);
            holder.readButton.setEnabled(false);
            holder.buttonContainer.setVisibility(View.GONE);
        } else if (message.getIs_read() == 0) {
            holder.buttonContainer.setVisibility(View.VISIBLE);
            holder.readButton.setVisibility(View.VISIBLE);
            holder.readButton.setEnabled(true);
        }
        // The tag is refreshed on every bind, so a reused button always points at the row it now
        // shows.
        holder.readButton.setTag(position);
        return convertView;
    }

    private static class SystemMessageViewHolder {
        TextView contentView;
        TextView timeView;
        Button readButton;
        LinearLayout buttonContainer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The position is the one stored at the last bind, so it matches the message on
                // screen if the list has not changed since.
                Integer position = (Integer) v.getTag();
                ResultListBean message = messages.get(position);
                onMarkReadClick(message);
                break;
        }
    }

    /**
     * Looked up from the activity on each read click, not at construction.
     */
    CustomLoadingView loadingView;

    private void onMarkReadClick(ResultListBean message) {
        if (activity != null) {
            loadingView = (CustomLoadingView) activity.findViewById(R.id.custom_loading_view);
        }
        // With a network, loading is shown on the UI thread before the request starts. Without
        // one, no request is made and the error view is shown.
        if (NetworkUtils.hasNetWork()) {
            activity.runOnUiThread(new SystemMessageShowLoadingTask(this));
            requestMarkRead(message.getMessage_id());
        } else {
            loadingView.showError();
            activity.runOnUiThread(new SystemMessageShowErrorTask(this));
        }
    }

    /**
     * The task runs through HttpTaskExecutor, and its reply arrives at SynResultCallback.
     */
    private void requestMarkRead(int id) {
        HttpTaskExecutor.executeHttpTask(new SystemMessageReadTask(this, id));
    }


}
