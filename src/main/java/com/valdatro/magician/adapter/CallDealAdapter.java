/*
 * Binds each CallDealBean into a recycler row. When the bean's isDealed value is 0, the row shows
 * the deal button and hides the finished-deal block. The button is then wired to a
 * CallDealClickListener that holds this adapter and the bean. Any other value shows the
 * finished-deal block and hides the button. The five text fields are filled from the bean on both
 * paths.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CallDealBean;
import com.valdatro.magician.callbacks.ItemClickListener;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [处理事件item的Adapter]
 *
 */
public class CallDealAdapter extends BaseRecyclerAdapter<CallDealBean> {

    /**
     * Package-private, so classes in this package that are handed this adapter can read it; it
     * stays null until the setter below is called.
     */
    ItemClickListener listener;

    public CallDealAdapter(Context context, int layoutId, List<CallDealBean> datas) {
        super(context, layoutId, datas);
    }


    public void setmOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, CallDealBean entity) {

        View contentRoot = holder.getView(R.id.root_id);
        View dealContent = holder.getView(R.id.end_deal_content);
        Button dealBt = (Button) holder.getView(R.id.deal_but_id);
        // Only 0 counts as not yet dealt. Rows are recycled, so both branches set both
        // visibilities on every bind, or a row could keep the state of an earlier bean.
        if(entity.getIsDealed() == 0){
            dealContent.setVisibility(View.GONE);
            dealBt.setVisibility(View.VISIBLE);
            // A new listener is made on each bind so a recycled row's button refers to the bean it
            // shows now.
            dealBt.setOnClickListener(new CallDealClickListener(this, entity));
        }
        else{
            dealContent.setVisibility(View.VISIBLE);
            dealBt.setVisibility(View.GONE);
        }
        TextView timeTv = (TextView) holder.getView(R.id.time_id);
        TextView roomName= (TextView) holder.getView(R.id.room_id);
        TextView contentTv = (TextView) holder.getView(R.id.content_id);
        TextView dealTimeTV = (TextView) holder.getView(R.id.deal_time_id);
        TextView dealExportTv = (TextView) holder.getView(R.id.deal_person_id);

        timeTv.setText(entity.getTimeStr());
        roomName.setText(entity.getRoomStr());
        contentTv.setText(entity.getContentStr());
        dealTimeTV.setText(entity.getDealTimeStr());
        dealExportTv.setText(entity.getDealPersonStr());

    }
}
