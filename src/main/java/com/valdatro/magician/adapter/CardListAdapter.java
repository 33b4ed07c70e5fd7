/*
 * Adapter for a list of card beans. Each row shows the card number of the bean at its position in
 * a single text view. The count, the item and the id all come straight from the list that was
 * passed in.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.TegetherCardListBean;

import java.util.List;

public class CardListAdapter extends BaseAdapter {
    private final List<TegetherCardListBean> cards;
    private final Context context;

    /**
     * The list is kept by reference, not copied. It must not be null, because getCount reads its
     * size.
     */
    public CardListAdapter(Context context, List<TegetherCardListBean> cardList) {
        this.context = context;
        cards = cardList;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, with no parent; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.selcet_card_popwindow_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(cards.get(position).getCardNo());
        return view;
    }
}
