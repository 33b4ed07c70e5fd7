/*
 * Supplies grid cells for an array of card numbers, one cell per entry, each showing the entry
 * followed by a semicolon.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [在线销卡选择锁牌的适配器]
 *
 */
public class CastCardGridAdapter extends BaseAdapter {
    private String[] names;
    private Context context;


    public CastCardGridAdapter(Context context, String[] names) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // A fresh cell is inflated on every call and contentView is not reused. Passing null as
        // the root means the layout params from the item XML's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.cast_card_grid_item, null);
        TextView cardNoTv = (TextView) view.findViewById(R.id.card_no_id);
        // For example, an entry "A12" is shown as "A12;".
        cardNoTv.setText(names[position] + ";");
        return view;
    }
}
