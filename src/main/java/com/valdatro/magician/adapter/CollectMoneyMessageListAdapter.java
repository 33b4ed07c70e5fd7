/*
 * Fills a list view with collect-money messages, one row per message showing the lock card number,
 * the message time and the message text. Row views are recycled through a holder kept in each
 * view's tag.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.BillMergeInfoBean;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

public class CollectMoneyMessageListAdapter extends BaseAdapter {

    private ArrayList<BillMergeInfoBean.MessageListEntity> messages;
    private Context context;

    /**
     * The message list is held by reference, so a null list passed to the constructor fails here.
     */
    public int getCount() {
        return messages.size();
    }

    public CollectMoneyMessageListAdapter(ArrayList<BillMergeInfoBean.MessageListEntity> list, Context context) {
        this.messages = list;
        this.context = context;
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        MessageViewHolder viewHolder = null;
        // Only a fresh inflation looks up the three text views. Recycled rows reuse the holder
        // stored in their tag, so the tag must stay a MessageViewHolder.
        if (convertView == null) {
            viewHolder = new MessageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_collect_message_item, null);
            viewHolder.cardNoView = (TextView) convertView.findViewById(R.id.card_no);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time_id);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.content_id);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }
        // Each bind overwrites all three fields, so a recycled row never keeps text from a
        // previous message.
        viewHolder.cardNoView.setText("锁牌号" + messages.get(position).getHand_card_no());
        // The message time is formatted as month-day hour:minute, for example "03-07 14:05".
        viewHolder.timeView.setText(DateUtils.formatMomentSpec(messages.get(position).getMessage_time(), "MM-dd HH:mm"));
        viewHolder.contentView.setText(messages.get(position).getMessage_content());
        return convertView;
    }


    public class MessageViewHolder {
        public TextView cardNoView;
        public TextView timeView;
        public TextView contentView;
    }
}
