/*
 * List adapter of titles that can each be toggled on or off. Tapping a title flips its bean's
 * isselect flag and calls notifyDataSetChanged. The redraw then restyles each row by that flag and
 * recounts the selected beans for the NumChangeListener. The adapter itself is the click listener
 * for every title, and it finds the bean through the position stored in the view's tag.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.SelfCallBean;
import com.valdatro.magician.callbacks.NumChangeListener;
import com.valdatro.magician.utils.ColorUtils;

import java.util.ArrayList;

public class SelfCallAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Optional and set through setOnNumChangeLintener. While it is null, getView skips reporting
     * the count.
     */
    NumChangeListener numChangeListener;

    private ArrayList<SelfCallBean> data;
    private final Context context;

    public SelfCallAdapter(Context context, ArrayList<SelfCallBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SelfCallViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.emergency_call_item, parent, false);
            holder = new SelfCallViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title_name);
            convertView.setTag(holder);
        } else {
            holder = (SelfCallViewHolder) convertView.getTag();
        }
        // One shared listener serves every title, so onClick depends on the position tag set at
        // the end of getView.
        holder.titleView.setOnClickListener(this);
        SelfCallBean selfCallBean = data.get(position);
        if (selfCallBean.isIsselect()) {
            holder.titleView.setBackgroundResource(R.drawable.shape_self_call_select);
            holder.titleView.setTextColor(ColorUtils.GetColor(R.color.self_call_color_click));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.shape_self_call);
            holder.titleView.setTextColor(ColorUtils.GetColor(R.color.gray_font_color));
        }
        holder.titleView.setText(selfCallBean.getTitle());
        // The count covers the whole list, not just this row, so every bound row reports the same
        // total. For example, with 2 of 5 beans selected, each getView call passes 2.
        int length = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isIsselect()) {
                length = length + 1;
            }
        }
        if (numChangeListener != null) {
            numChangeListener.onNumChange(length);
        }
        // Rewritten on every bind because a recycled view may now stand for a different position.
        holder.titleView.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // This is the Integer position that getView stored on the title view.
        Integer tag = (Integer) v.getTag();
        SelfCallBean selfCallBean = data.get(tag);
        boolean isselect = selfCallBean.isIsselect();
        if (isselect) {
            selfCallBean.setIsselect(!isselect);
        } else {
            selfCallBean.setIsselect(!isselect);
        }
        // Re-runs getView, which restyles the toggled title and reports the new selected count.
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear on the next
     * redraw.
     */
    public void setData(ArrayList<SelfCallBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnNumChangeLintener(NumChangeListener listener) {
        this.numChangeListener = listener;
    }

    class SelfCallViewHolder {
        TextView titleView;
    }
}
