/*
 * Adapter for time-card rows. Each row shows the card's add time and remaining uses, nests a
 * TimeCardChildAdapter list of that card's items, and wires the set-time image to
 * TimeCardItemClickListener with the row position.
 */
package com.valdatro.magician.activities;

import android.widget.ImageView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.ListBaseAdapter;
import com.valdatro.magician.bean.TimeCardBean;
import com.valdatro.magician.holder.ViewHolder;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.widget.NestFullListView;

import java.util.List;

class TimeCardItemAdapter extends ListBaseAdapter<TimeCardBean.DataBean> {
    final PayMethodAdapter payMethodAdapter;
    final NewPayMethodInfo timeCardInfos;

    TimeCardItemAdapter(PayMethodAdapter payMethodAdapter, int itemLayoutId, List list, NewPayMethodInfo newPayMethodInfo) {
        super(itemLayoutId, list);
        this.payMethodAdapter = payMethodAdapter;
        this.timeCardInfos = newPayMethodInfo;
    }

    @Override
    public void onBind(final int pos, TimeCardBean.DataBean dataBean, ViewHolder helper) {
        //嵌套子item
        NestFullListView mNestFullListView = (NestFullListView) helper.getView(R.id.proJContainer);
        TextView childListId = (TextView) helper.getView(R.id.child_list_id);
        // Example: an add time of "A" with 3 remaining gives "A(3次)".
        childListId.setText(dataBean.getAddTime() + "(" + dataBean.getRemainTimes() + "次)");
        //----------------子item--------------
        TimeCardChildAdapter childAdapter = new TimeCardChildAdapter(this, R.layout.set_times_layout, payMethodAdapter.activity.timeCardData.getData().get(pos).getItemInfos());
        mNestFullListView.setAdapter(childAdapter);
        //------------事件监听------------
        ImageView setTimeImg = (ImageView) helper.getView(R.id.set_time_img);
        // A new listener is made on each bind, so a recycled view carries its current pos.
        setTimeImg.setOnClickListener(new TimeCardItemClickListener(this, pos));
    }
}
