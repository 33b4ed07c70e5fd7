/*
 * Recycler adapter that binds one payment line per item, showing the payment title, the amount
 * with its currency symbol and an optional tag label.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.info.NewPaySuccessInfo;
import com.valdatro.magician.utils.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PayInfoAdapter extends BaseRecyclerAdapter<NewPaySuccessInfo.PayInfosBean> {
  DecimalFormat priceFormat = new DecimalFormat("#0.00");

  public PayInfoAdapter(Context context, int layoutResId, List<NewPaySuccessInfo.PayInfosBean> datas) {
    super(context, layoutResId, datas);
  }

  @Override
  public void convert(ViewHolder holder, NewPaySuccessInfo.PayInfosBean payInfosBean) {
    TextView payTitle = (TextView) holder.getView(R.id.pay_title);
    TextView price = (TextView) holder.getView(R.id.price);
    TextView tv_company = (TextView) holder.getView(R.id.tv_company);

    // Pay types 1 and 2 get the "(在线支付)" suffix. A type 3 titled "Cash" shows "Cash：".
    if (payInfosBean.getPayTypeID() == 1 || payInfosBean.getPayTypeID() == 2) {
      payTitle.setText(payInfosBean.getPayTypeTitle() + "(在线支付)" + "：");
    } else {
      payTitle.setText(payInfosBean.getPayTypeTitle() + "：");
    }
    // A negative price shows only the symbol, while 12.5 with "￥" shows "￥12.50".
    if (payInfosBean.getPayPrice() < 0) {
      price.setText(payInfosBean.getSymbol());
    } else {
      price.setText(payInfosBean.getSymbol() + priceFormat.format(payInfosBean.getPayPrice()));
    }
    // The tag view is made visible or hidden on every bind, so a recycled row never keeps the
    // previous item's visibility.
    if (!TextUtils.isEmpty(payInfosBean.getTag())) {
      tv_company.setVisibility(View.VISIBLE);
      tv_company.setText(payInfosBean.getTag());
    }else {
      tv_company.setVisibility(View.GONE);
    }
  }

}
