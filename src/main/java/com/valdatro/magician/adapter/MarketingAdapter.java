/*
 * Shows marketing staff rows with a name line and an optional department line. Views are recycled
 * through a MarketingViewHolder stored in each row's tag. setData swaps the whole list and
 * redraws.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.MacketingBean;

import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [营销人员显示的适配器]
 *
 */
public class MarketingAdapter extends BaseAdapter {
    private ArrayList<MacketingBean> items;
    private final Context context;

    /** 营销员显示适配器类 */
    public MarketingAdapter(Context context, ArrayList<MacketingBean> list) {
        this.context = context;
        this.items = list;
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
        View itemView;
        MarketingViewHolder holder;
        // Rows are inflated only when nothing is recycled; the holder caches both TextViews so
        // rebinding skips findViewById.
        if (contentView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.set_macketing_item, parent, false);
            holder = new MarketingViewHolder();
            holder.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            holder.departmentTv = (TextView) itemView.findViewById(R.id.department_tv);
            itemView.setTag(holder);
        } else {
            itemView = contentView;
            holder = (MarketingViewHolder) itemView.getTag();
        }
        MacketingBean item = this.items.get(position);
        // 技师名字，技师编号等的显示
        if (TextUtils.isEmpty(item.getTech_no())) {
            holder.nameTv.setText(item.getTech_name());
        } else {
            holder.nameTv.setText(item.getTech_name() + "(" + item.getTech_no() + ")");
        }
        // Both visibilities are set on every bind so a recycled row that hid the department shows
        // it again when needed. GONE also drops the line's space.
        if(TextUtils.isEmpty(item.getDepartment())){
            holder.departmentTv.setVisibility(View.GONE);
        } else {
            holder.departmentTv.setVisibility(View.VISIBLE);
            holder.departmentTv.setText(item.getDepartment());
        }


        return itemView;
    }

    public void setData(ArrayList<MacketingBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * 列表项ViewHolder类
     */
    class MarketingViewHolder {
        private TextView nameTv;
        private TextView departmentTv;
    }
}
