/*
 * Binds refund result records to a recycler list. Each row shows the refund lock card, shift name
 * and cashier card with fixed Chinese labels, and the refund method as plain text.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.RefundSuccessBean;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

public class RefundSuccessAdapter extends BaseRecyclerAdapter<RefundSuccessBean> {

    public RefundSuccessAdapter(Context context,
                                int layoutResId,List<RefundSuccessBean> data){
        // The row layout id and the data go straight to BaseRecyclerAdapter.
        super(context,layoutResId,data);
    }

    @Override
    public void convert(ViewHolder holder, RefundSuccessBean bean) {
        TextView mRefundCardTV = (TextView) holder.getView(R.id.refund_card_tv);
        TextView mClassTV = (TextView) holder.getView(R.id.class_tv);
        TextView mCollectCardTV = (TextView) holder.getView(R.id.collect_card_tv);
        TextView mRefundWayTV = (TextView) holder.getView(R.id.refund_way_tv);
        mRefundCardTV.setText("退款锁牌："+bean.getRefundCard());
        mClassTV.setText("班次："+bean.getClassName());
        mCollectCardTV.setText("收银：" + bean.getCollectMoneyCard());
        mRefundWayTV.setText(bean.getRefundWay());
    }
}
