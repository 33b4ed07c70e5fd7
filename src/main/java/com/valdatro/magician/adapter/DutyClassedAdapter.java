/*
 * Lists finished shifts for the current duty period. Each row shows the time, the on-duty total,
 * the on-duty person and the commission. Both amounts are shown with two decimals after a currency
 * sign. setList swaps the list but does not redraw it.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.DutyClassedBean;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [当班已下钟列表的适配器]
 *
 */
public class DutyClassedAdapter extends BaseAdapter {

    private Fragment fragment;
    private ArrayList<DutyClassedBean> items;
    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals, e.g. 5 gives "5.00" and
     * 0.5 gives "0.50".
     */
    private Format format = new DecimalFormat("#0.00");

    /** 当班已下钟适配器类 */
    public DutyClassedAdapter(Fragment mFragment, ArrayList<DutyClassedBean> dataList) {
        this.fragment = mFragment;
        this.items = dataList;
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
    public View getView(int position, View contentView, ViewGroup parent) {
        // A new row is inflated on every call and contentView is ignored. Passing parent with
        // false gives the row the parent's layout params without attaching it.
        View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.duty_classed_item, parent, false);
        TextView timeTv = (TextView) itemView.findViewById(R.id.time_id); // 时间
        TextView dutyPriceTv = (TextView) itemView.findViewById(R.id.duty_price_id); //上岗总价
        TextView dutyPersionTv = (TextView) itemView.findViewById(R.id.duty_persion_id); //上岗人
        TextView upBussPriceTv = (TextView) itemView.findViewById(R.id.up_buss_price_id); // 下钟提成

        timeTv.setText(this.items.get(position).getTime());
        // For example, a total of 12.5 is shown as "￥12.50".
        dutyPriceTv.setText("￥"+format.format(Double.valueOf(items.get(position).getDutyClassPrice())));
        dutyPersionTv.setText(this.items.get(position).getDutyPersion());
        upBussPriceTv.setText("￥"+format.format(Double.valueOf(items.get(position).getUpBussPrice())));

        return itemView;
    }

    /**
     * notifyDataSetChanged is not called here, so the caller must notify for the rows to change.
     */
    public void setList(ArrayList<DutyClassedBean> list){
        this.items = list;
    }

}
