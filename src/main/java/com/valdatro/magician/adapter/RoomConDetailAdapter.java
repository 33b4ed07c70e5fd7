/*
 * List adapter for one day of room consumption. Each row shows a card code, a time, a nested list
 * of that card's orders, a numbered block of the card's messages and three buttons. Rows reuse
 * views through a ViewHolder kept in the view's tag. The buttons open card details, ordering, or
 * adding a message. Each button gets a listener that captures the row's position or bean at bind
 * time and reaches the fragment through this adapter.
 */
package com.valdatro.magician.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.RoomConListBean;
import com.valdatro.magician.fragments.RoomConsumptionByDayFragment;

import java.util.List;

public class RoomConDetailAdapter extends BaseDataAdapter<RoomConListBean, RoomConsumptionByDayFragment> {

    final int dayType;
    final String day;

    public RoomConDetailAdapter(List<RoomConListBean> list, RoomConsumptionByDayFragment commissionRecordFragment,int dayType,String day) {
        super(list, commissionRecordFragment);
        this.dayType=dayType;
        this.day=day;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflates and looks up the views only for a new row; a recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            convertView = View.inflate(AppLoader.getInstance(), R.layout.room_con_detail_list_item, null);
            holder = new ViewHolder();
            holder.cardNoText =  convertView.findViewById(R.id.card_no_tv);
            holder.timeText =  convertView.findViewById(R.id.time_tv);
            holder.innerList =  convertView.findViewById(R.id.inner_lv);
            holder.checkDetailButton = convertView.findViewById(R.id.check_detail_btn);
            holder.orderButton = convertView.findViewById(R.id.order_btn);
            holder.leaveMessageButton = convertView.findViewById(R.id.leavemessage_btn);
            holder.innerText = convertView.findViewById(R.id.inner2_lv);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RoomConListBean consumptionRecordItem = items.get(position);
        holder.cardNoText.setText(consumptionRecordItem.getLcardcode());
        holder.timeText.setText(consumptionRecordItem.getAddtime());
        // A new inner adapter is made on every bind, so the nested list shows the current bean's
        // orders and not those of a recycled row.
        RoomConsumeAdapter consumeAdapter = new RoomConsumeAdapter(tag.getContext(), consumptionRecordItem.getOrderlist());
        holder.innerList.setAdapter(consumeAdapter);
        String inner2String = "";
        // Each message gets its 1-based index in front and a newline after, with no separator.
        // Messages "a" and "b" give "1a\n2b\n". A null message list leaves the text empty.
        for (int i = 0; consumptionRecordItem.getLcardmesages() != null && i < consumptionRecordItem.getLcardmesages().size(); i++) {
            inner2String += (i + 1) + consumptionRecordItem.getLcardmesages().get(i).getContent() + "\n";
        }
        holder.innerText.setText(inner2String);
        // Listeners are replaced on every bind so a recycled row never keeps the previous row's
        // position or bean.
        holder.checkDetailButton.setOnClickListener(new RoomConCardDetailClickListener(this, position));
        holder.orderButton.setOnClickListener(new OrderProjectClickListener(this, position));
        holder.leaveMessageButton.setOnClickListener(new AddMessageClickListener(this, consumptionRecordItem));

        return convertView;
    }

    /**
     * Holds the row's looked-up views so getView skips findViewById on recycled rows.
     */
    public class ViewHolder {
        TextView cardNoText;
        TextView timeText;
        ListView innerList;
        TextView innerText;
        Button checkDetailButton;
        Button orderButton;
        Button leaveMessageButton;
    }
}
