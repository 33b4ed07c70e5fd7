/*
 * List adapter for the child rows of a time card item, filling each row with its service title and
 * its deduction count.
 */
package com.valdatro.magician.activities;

import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.holder.ViewHolder;

import java.util.List;

/**
 * 次数卡子项列表适配器
 */
class TimeCardChildAdapter extends ListBaseAdapter<TimeCardBean.DataBean.ChildDataBean> {

    final TimeCardItemAdapter owner;

    TimeCardChildAdapter(TimeCardItemAdapter owner, int layoutId, List<TimeCardBean.DataBean.ChildDataBean> list) {
        super(layoutId, list);
        this.owner = owner;
    }

    @Override
    public void onBind(int position, TimeCardBean.DataBean.ChildDataBean item, ViewHolder h) {
        TextView timesTitle = (TextView) h.getView(R.id.title_tv);
        timesTitle.setText(item.getServiceTitle());
        TextView timesTv = (TextView) h.getView(R.id.times_tv);
        // Prefixing an empty string turns the count into text, so setText receives a CharSequence
        // and not an int, which TextView would treat as a resource id.
        timesTv.setText("" + item.getDeductionTimes());
    }
}
