/*
 * Shows one row per payment method with its name, the real amount after that method's own symbol,
 * and the converted amount after a ￥ sign. Both amounts go through one shared two-decimal format.
 * getItem returns the bean and getItemId returns the position.
 */
package com.valdatro.magician.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CollectMoneyBean;
import com.valdatro.magician.fragments.BaseFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CollectMoneyAdapter extends BaseAdapter {

    private BaseFragment fragment;
    private ArrayList<CollectMoneyBean> items;
    /**
     * The pattern "#0.00" gives exactly two decimals, at least one integer digit and no grouping.
     * For example, 5 gives "5.00", 0.5 gives "0.50" and 1234.567 gives "1234.57".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");

    public CollectMoneyAdapter(ArrayList<CollectMoneyBean> items, BaseFragment fragment) {
        this.items = items;
        this.fragment = fragment;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is never reused. Each bind
        // therefore starts from the layout defaults, at the cost of one inflation per row shown.
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.collect_money_item, null, false);

        ((TextView) view.findViewById(R.id.name_id)).setText(items.get(position).getPayMethodName());
        ((TextView) view.findViewById(R.id.realprice_id)).setText(items.get(position).getSymbol()+priceFormat.format(items.get(position).getRealPrice()));
        ((TextView) view.findViewById(R.id.zheprice_id)).setText("￥"+priceFormat.format(items.get(position).getRMBPrice()));

        return view;
    }
}
