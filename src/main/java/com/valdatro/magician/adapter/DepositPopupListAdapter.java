/*
 * Fills a deposit popup list in which each row shows a name and a price. Rows whose status is 0
 * are drawn greyed out and not clickable. Every other row gets a selector background and a
 * DepositSelectListener holding this adapter and the row's position. Views are recycled through a
 * DepositViewHolder kept in the row's tag.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.widget.DepositPopup;

import java.util.ArrayList;

public class DepositPopupListAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<DepositListBean> items;
    DepositPopup callback;

    public DepositPopupListAdapter(Activity activity, ArrayList<DepositListBean> items, DepositPopup callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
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
        DepositViewHolder holder = null;

        if (convertView == null) {
            holder = new DepositViewHolder();

            // Inflating against the parent without attaching keeps the layout parameters declared
            // in the row XML.
            view = LayoutInflater.from(activity).inflate(R.layout.deposit_cast_listitem, parent, false);
            holder.rootView = view;
            holder.priceView = (TextView) view.findViewById(R.id.price_id);
            holder.nameView = (TextView) view.findViewById(R.id.name_id);

            view.setTag(holder);
        } else {
            holder = (DepositViewHolder) convertView.getTag();
            view = convertView;
        }

        // Every style attribute is set in both branches because a recycled row may come from the
        // other state.
        if (items.get(position).getStatus() == 0) {
            holder.rootView.setClickable(false);
            holder.rootView.setBackgroundColor(ColorUtils.GetColor(R.color.background_color));
            holder.nameView.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
            holder.priceView.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
            holder.nameView.setText(items.get(position).getName());
            // Disabled rows print symbol and price with no space, so symbol "¥" and price 30 show
            // "¥30", while an enabled row shows "¥ 30".
            holder.priceView.setText(items.get(position).getSymbol() + items.get(position).getPrice());
        } else {
            holder.rootView.setClickable(true);
            holder.rootView.setBackgroundResource(R.drawable.list_item_selector);
            holder.nameView.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            holder.priceView.setTextColor(ColorUtils.GetColor(R.color.shallow_black));

            holder.nameView.setText(items.get(position).getName());
            // A negative price on an enabled row leaves the price text empty instead of showing
            // the number.
            if (items.get(position).getPrice() < 0) {
                holder.priceView.setText("");
            } else {
                holder.priceView.setText(items.get(position).getSymbol() + " " + items.get(position).getPrice());
            }

            holder.rootView.setOnClickListener(new DepositSelectListener(this, position));
        }

        return view;
    }

    /**
     * Holds the row's root and its two text views so rebinding skips view lookups.
     */
    public class DepositViewHolder {
        View rootView;
        TextView priceView;
        TextView nameView;
    }
}
