/*
 * List adapter that shows leave-message records, each row giving the content, the time and the
 * recorder's name. Rows are recycled through a holder in the view tag. The adapter exposes its
 * backing list through getmDatas rather than through getItem.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.LeaveMessageBean;

import java.util.List;

public class LeaveMessageAdapter extends BaseAdapter {

    private final Context context;
    private final List<LeaveMessageBean> messages;
    private LayoutInflater inflater;

    public LeaveMessageAdapter(Context context, List<LeaveMessageBean> list) {
        this.context = context;
        this.messages = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Always null for any position, and getItemId always 0. Code that needs a row's bean reads
        // it from getmDatas instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        LeaveMessageViewHolder holder = null;
        // Only a new inflation performs the findViewById lookups. A recycled view must carry a
        // LeaveMessageViewHolder in its tag, or the cast fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_list_item, null);
            holder = new LeaveMessageViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.content_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);
        } else {
            holder = (LeaveMessageViewHolder) convertView.getTag();
        }
        LeaveMessageBean bean = messages.get(position);
        holder.contentView.setText(bean.getContent());
        holder.timeView.setText(bean.getTime());
        // The name is prefixed with "记录人：", so a bean named "Li" shows "记录人：Li".
        holder.nameView.setText("记录人：" + bean.getName());
        return convertView;
    }

    private static class LeaveMessageViewHolder {
        TextView contentView;
        TextView timeView;
        TextView nameView;
    }

    /**
     * Returns the same list the adapter renders, so changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public List<LeaveMessageBean> getmDatas() {
        return messages;
    }
}
