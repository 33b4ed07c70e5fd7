/*
 * Binds each RefundCardBean into a selectable row. The row shows the card number, a deposit line
 * built from the bean's pay types and a check box that mirrors isCheck. Row clicks go to a
 * RefundCardClickListener holding this adapter and the bean. The divider is hidden under the last
 * row only.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.RefundCardBean;
import com.valdatro.magician.callbacks.ChoseResultCallback;
import com.valdatro.magician.info.RefundInfo;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [退房的适配器]
 *
 */
public class RefundCardAdapter extends BaseRecyclerAdapter<RefundCardBean> {

    /**
     * -1 stands for no selection; this class never changes it, but it is package-visible.
     */
    int selectedIndex = -1;
    public ChoseResultCallback listener;

    public RefundCardAdapter(Context context, int layoutId, List<RefundCardBean> datas) {
        super(context, layoutId, datas);
    }
    public void setlisten(ChoseResultCallback listen){
        listener = listen;
    }



    @Override
    public void convert(ViewHolder holder, RefundCardBean entity) {
        TextView cardTv = (TextView) holder.getView(R.id.card_tv);
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        CheckBox cb = (CheckBox) holder.getView(R.id.check_cb);
        RelativeLayout root = (RelativeLayout) holder.getView(R.id.root);

        cardTv.setText("锁牌号：" + entity.getCardNo());
        String content = "押金：";
        for(RefundInfo.RefundItem item : entity.getPayTypeList()) {
            String title = item.getTitle();
            // Pay type ids 1 and 2 get the online-payment marker appended to their title.
            if(item.getPayTypeID() == 1 || item.getPayTypeID() == 2) {
                title += "(在线支付)";
            }
            // The rest price gets two decimals and each entry ends in a semicolon, e.g. title
            // "Cash", symbol "￥" and 50 give "Cash￥50.00;".
            content += title + item.getSymbol() + String.format("%.2f", Float.valueOf(item.getRestPrice())) + ";";
        }

        contentTv.setText(content);
        cb.setChecked(entity.isCheck());

        root.setOnClickListener(new RefundCardClickListener(this, entity));

        // indexOf gives the bean's position in datas, and only the last bean hides its divider.
        // Both branches run so a recycled row resets the divider.
        if ((datas.size() - 1) == datas.indexOf(entity)) {
            holder.getView(R.id.divide_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.divide_line).setVisibility(View.VISIBLE);
        }

    }

}
