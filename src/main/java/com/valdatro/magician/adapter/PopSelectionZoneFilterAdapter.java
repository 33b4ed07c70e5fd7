/*
 * Supplies fixed-size chips for a zone filter grid, three per row. The chip width is computed once
 * in the constructor from the display width. Each bind applies that width with a 35dp height and
 * colours the chip from the bean's checked flag. The data list can be swapped with setDatas, and
 * popStyle picks the layout branch at inflation time.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.DensityUtils;

import java.util.List;

public class PopSelectionZoneFilterAdapter extends BaseAdapter {
    private Context context;
    private List<ZoneFilterBean> datas;
    private int itemWidth;
    private int popStyle = 0;

    public PopSelectionZoneFilterAdapter(Context context, List<ZoneFilterBean> datas) {
        this.context = context;
        this.datas = datas;
        // Three columns with four 20dp gaps: on a 1080px display at density 3 each gap is 60px, so
        // (1080 - 240) / 3 gives 280px.
        itemWidth = (DensityUtils.getDisplayWidth(context) - (DensityUtils.dip2px(context, 20) * 4)) / 3;//item的宽度
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        if (datas != null) return datas.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<ZoneFilterBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ZoneFilterBean> datas) {
        // Only the reference changes; the caller has to call notifyDataSetChanged for the view to
        // redraw.
        this.datas = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ZoneFilterViewHolder holder = null;

        if (convertView == null) {
            holder = new ZoneFilterViewHolder();
            // Either value of popStyle inflates the same layout.
            if (getPop_style() == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.new_pop_selection_list_item, null);//获取布局文件
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.new_pop_selection_list_item, null);
            }
            holder.textView = (TextView) view.findViewById(R.id.pop_item_text);
            holder.contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
            view.setTag(holder);
        } else {
            holder = (ZoneFilterViewHolder) convertView.getTag();
            view = convertView;
        }
        // Layout params are reapplied on every bind, so recycled rows keep the computed size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, DensityUtils.dp2px(context, 35));

        holder.contentLayout.setLayoutParams(params);


        String titleString = datas.get(position).getName();
        holder.textView.setText(titleString);

        // Both branches set text color and background, since a recycled chip may have been checked
        // before.
        if (datas.get(position).isChecked()) {
            holder.textView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.textView.setBackgroundResource(R.drawable.appointment_shape_on);
        } else {
            holder.textView.setTextColor(Color.parseColor("#a8a8a8"));
            holder.textView.setBackgroundResource(R.drawable.appointment_shape_off);
        }

        return view;
    }


    private class ZoneFilterViewHolder {
        private TextView textView;
        private RelativeLayout contentLayout;
    }


    public int getPop_style() {
        return popStyle;
    }

    public void setPop_style(int pop_style) {
        this.popStyle = pop_style;
    }
}
