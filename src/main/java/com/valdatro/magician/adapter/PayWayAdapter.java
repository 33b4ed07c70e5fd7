/*
 * Lists payment-way names as rows, each with a colored left icon chosen by text in the name. Four
 * keywords are checked in a fixed order; the first match picks the drawable, and a name with none
 * gets a fallback.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;

import java.util.ArrayList;

public class PayWayAdapter extends BaseAdapter {
    private ArrayList<String> mList;
    private Activity mContext;

    /**
     * The list must not be null, since getCount calls size on it.
     */
    public PayWayAdapter(ArrayList<String> list, Activity context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call; convertView is not reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.huizong_payway_item, parent, false);
        TextView title = (TextView) convertView.findViewById(R.id.pay_title_id);
        title.setText(mList.get(position));
        // 微信 green
        if (mList.get(position).contains("微信")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.green_drawable_left);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without them the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
        } else if (mList.get(position).contains("支付宝")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.yellow_drawable_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
        } else if (mList.get(position).contains("银联")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.blue_drawable_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
        } else if (mList.get(position).contains("现金")) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.red_drawable_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.greenl_drawable_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable, null, null, null);
        }

        return convertView;
    }
}
