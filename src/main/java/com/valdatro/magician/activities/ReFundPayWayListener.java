/*
 * Handles a pay method chosen in the pay way popup. If no refund way with the same title is in the
 * activity's list, a new refund way built from the method is appended. In both cases the activity
 * then recalculates prices over the list and refreshes its adapter.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.RefundPayWayBean;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.widget.PayWayPopup;

import java.util.ArrayList;
import java.util.Iterator;

class ReFundPayWayListener implements PayWayPopup.PayWayListener
{
    final ReFundActivity activity;

    ReFundPayWayListener(ReFundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBtnclick(NewPayMethodInfo newPayMethodInfo)
    {
        // The loop checks every entry and sets the flag on any title match; an entry with a null
        // title never matches.
        Iterator<RefundPayWayBean> it = activity.refundWayList.iterator();
        boolean exists = false;
        for(; it.hasNext();)
        {
            RefundPayWayBean refundPayWay = it.next();
            if(refundPayWay.getTitleName() != null && TextUtils.equals(refundPayWay.getTitleName(), newPayMethodInfo.getPaytypetitle()))
                exists = true;
        }

        if(!exists)
        {
            RefundPayWayBean rpWayBean = new RefundPayWayBean();
            rpWayBean.setId(newPayMethodInfo.getPaytypeid());
            rpWayBean.setIscheck(false);
            // ID -1 and the four scan methods get isDel 0; every other method gets 1.
            if(newPayMethodInfo.getPaytypeid() == -1 || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_WeixinScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_AliPayScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_CashScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_UnionPayScan)
                rpWayBean.setIsDel(0);
            else
                rpWayBean.setIsDel(1);
            // The HK flag is 1 when the title contains a fixed substring and 0 otherwise.
            if(newPayMethodInfo.getPaytypetitle().contains("\u6e2f\u5e01"))
                rpWayBean.setIsHK(1);
            else
                rpWayBean.setIsHK(0);
            // The same four scan methods, but not ID -1, get isThird 1.
            if(newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_WeixinScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_AliPayScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_CashScan || newPayMethodInfo.getPaytypeid() == RequstConstant.PayMethod_UnionPayScan)
                rpWayBean.setIsThird(1);
            else
                rpWayBean.setIsThird(0);
            // The remaining amount is divided by the method's rate, so 100 at a rate of 0.8 gives
            // 125. A rate of 0 gives Infinity, since this is float division.
            rpWayBean.setPrice(activity.remainingPrice / (float)newPayMethodInfo.getRate());
            rpWayBean.setRefundPath("\u539f\u8def\u9000\u56de\u5230\u5ba2\u4eba\u8d26\u6237");
            rpWayBean.setTitleName(newPayMethodInfo.getPaytypetitle());
            rpWayBean.setRate((float)newPayMethodInfo.getRate());
            rpWayBean.setSymbol(newPayMethodInfo.getSymbol());
            activity.refundWayList.add(rpWayBean);
        }
        // The cast requires refundWayList to be an ArrayList at run time.
        activity.calcutePrice((ArrayList<RefundPayWayBean>) activity.refundWayList);
        activity.refundWayAdapter.notifyDataSetChanged();
    }
}
