/*
 * Binds chat-style message beans to list rows, showing the sender name, a short timestamp and the
 * message text. Inflated rows keep their text views in a MessageViewHolder tag so that recycled
 * rows skip lookups. setAdapter swaps in a new message list and redraws.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CustomMessageBean;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

public class CustomMessageListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CustomMessageBean> messages;

    public CustomMessageListAdapter(Context context, ArrayList<CustomMessageBean> messages) {
        super();
        this.context = context;
        this.messages = messages;
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call sets all three text views, so a recycled row never keeps text from an earlier
     * message.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custorm_message_item, null);
            holder = new MessageViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name_id);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_id);
            holder.contentView = (TextView) convertView.findViewById(R.id.content_id);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        holder.nameView.setText(messages.get(position).getUsername());
        // DateUtils.formatMomentSpec turns the message datetime into a "MM/dd HH:mm" label, such
        // as month and day followed by hour and minute.
        holder.timeView.setText(DateUtils.formatMomentSpec(messages.get(position).getDatetime(), "MM/dd HH:mm"));
        holder.contentView.setText(messages.get(position).getContent());
        return convertView;
    }

    /**
     * Replaces the list reference rather than appending to it, then triggers a redraw.
     */
    public void setAdapter(ArrayList<CustomMessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    class MessageViewHolder {
        TextView nameView;
        TextView timeView;
        TextView contentView;
    }
}
