/*
 * Shows query results as grid cards with the card number, room number and time. addAdapter appends
 * a further page of results and setAdapter replaces them. Each card's size comes from the hosting
 * activity's columnWidth and bitmapRatio, and tapping a card opens the card consumption details
 * screen.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.activities.CurstomQuerySearchNewActivity;
import com.valdatro.magician.bean.QueryCardBean;
import com.valdatro.magician.holder.LayoutTextHolder;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

public class QueryCardAdapter extends BaseAdapter {

    ArrayList<QueryCardBean> cards;
    CurstomQuerySearchNewActivity activity;

    public QueryCardAdapter(ArrayList<QueryCardBean> cards, CurstomQuerySearchNewActivity activity) {
        this.cards = cards;
        this.activity = activity;
    }

    /**
     * Appends to the existing list in place, keeping earlier results, and then redraws once.
     */
    public void addAdapter(ArrayList<QueryCardBean> cardList) {
        for (int i = 0; i < cardList.size() && cardList != null; i++) {
            cards.add(cardList.get(i));
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return cards.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its views in a LayoutTextHolder tag, so each lookup happens only
        // once per inflated row.
        LayoutTextHolder layoutTextHolder = null;
        if (convertView == null) {
            layoutTextHolder = new LayoutTextHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.query_card_item, null);
            layoutTextHolder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            layoutTextHolder.nameText = (TextView) convertView.findViewById(R.id.card_num_id);
            layoutTextHolder.valueText = (TextView) convertView.findViewById(R.id.room_id);
            layoutTextHolder.extraText = (TextView) convertView.findViewById(R.id.time_id);
            convertView.setTag(layoutTextHolder);
        } else {
            layoutTextHolder = (LayoutTextHolder) convertView.getTag();
        }

        // The height follows the image ratio: with a columnWidth of 300 and a bitmapRatio of 1.5,
        // the card is 300 × 200 px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(activity.columnWidth, (int) (activity.columnWidth / activity.bitmapRatio));
        layoutTextHolder.rowLayout.setLayoutParams(lp);
        layoutTextHolder.nameText.setText(cards.get(position).getCardNum());
        layoutTextHolder.valueText.setText(cards.get(position).getRoomNum());
        layoutTextHolder.extraText.setText(DateUtils.formatMomentSpec(cards.get(position).getTime(), "MM/dd  HH:mm"));

        // Sets a new listener on every bind, which replaces any listener the recycled row had
        // before.
        layoutTextHolder.rowLayout.setOnClickListener(
                new QueryCardClickListener(this)
        );

        return convertView;
    }

    /**
     * Swaps in a new list instead of appending to the current one.
     */
    public void setAdapter(ArrayList<QueryCardBean> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }
}
