/*
 * Adapter for unpaid items, drawn in one of two layouts chosen by mode. Mode 1 uses
 * unpay_list_item2 and shows each item's name with a checkbox set from its check flag. Any other
 * mode, including the default 0, uses unpay_list_item and shows only the name.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.UnpayItemBean;

import java.util.ArrayList;

public class UnpayItemAdapter extends BaseAdapter {
    /**
     * Stored as passed. It must not be null, since getCount reads its size.
     */
    private ArrayList<UnpayItemBean> items;
    private Activity activity;
    /**
     * Stays 0 with the two-argument constructor.
     */
    private int mode = 0;

    public UnpayItemAdapter(ArrayList<UnpayItemBean> items, Activity activity) {
        super();
        this.items = items;
        this.activity = activity;
    }

    public UnpayItemAdapter(ArrayList<UnpayItemBean> items, Activity activity, int mode) {
        super();
        this.items = items;
        this.activity = activity;
        this.mode = mode;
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

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (mode == 1) {
            // Inflating with the parent and false gives the row the parent's layout params without
            // attaching it; the list view attaches it itself. A new row is built on each call.
            view = LayoutInflater.from(activity).inflate(R.layout.unpay_list_item2, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.unpay_tv_id);
            tv.setText(items.get(position).getName());
            CheckBox ck = (CheckBox) view.findViewById(R.id.unpay_ck_id);
            // The checkbox only shows the flag. No listener is set here, so toggling it does not
            // write back to the item.
            ck.setChecked(items.get(position).getIsCheck());
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.unpay_list_item, parent, false);
            TextView tv = (TextView) view.findViewById(R.id.unpay_tv_id);
            tv.setText(items.get(position).getName());
        }

        return view;
    }
}
