/*
 * Binds refund payment methods into swipeable RecyclerView rows through BaseRecyclerAdapter's
 * convert hook. Each RefundPayWayBean shows its title, a third-party badge and a currency symbol,
 * plus either a fixed price with its refund path or, when isDel is 1, an editable price field.
 * Edits in that field go to a RefundPriceWatcher and deletes go to RefundDeleteListener, which
 * removes the bean and has ReFundActivity recompute the totals.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.RefundPayWayBean;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

public class RefundPayWayAdapter extends BaseRecyclerAdapter<RefundPayWayBean> {

    /**
     * -1 stands for no selected row.
     */
    int selectedIndex = -1;


    public RefundPayWayAdapter(Context context, int layoutId, List<RefundPayWayBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, RefundPayWayBean item) {
        TextView tvTitle = holder.getView(R.id.pay_title);
        TextView tvThird = holder.getView(R.id.is_third);
        TextView tvPrice = holder.getView(R.id.price_tv);
        EditText etPrice = holder.getView(R.id.price_input_ed);
        TextView tvContent = holder.getView(R.id.content_tv);
        TextView tvHkTrs = holder.getView(R.id.trs_tv);
        TextView tvHongkongChar = holder.getView(R.id.is_hk_tv);
        TextView tvDelete = holder.getView(R.id.delete);
        LinearLayout llEdit = holder.getView(R.id.edit_ll);
        RelativeLayout rlRoot = holder.getView(R.id.root);
        SwipeMenuLayout swipeLayout = holder.getView(R.id.swipe_layout);
        tvTitle.setText(item.getTitleName());
        tvThird.setVisibility(item.getIsThird() == 1 ? View.VISIBLE : View.GONE);
        etPrice.setVisibility(item.getIsDel() == 1 ? View.VISIBLE : View.GONE);
        // The watcher from the previous bind is kept in a tag keyed by the field's own id and
        // removed first; otherwise the setText below would fire it, and recycled rows would pile
        // up watchers from earlier items.
        Object oldWatcher = etPrice.getTag(R.id.price_input_ed);
        if (oldWatcher instanceof TextWatcher) {
            etPrice.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // A zero or negative price leaves the field empty, while the read-only price text below is
        // still formatted from the same value.
        if (item.getPrice() <= 0) {
            etPrice.setText("");
        } else {
            etPrice.setText(AppLoader.getInstance().getString(R.string.money_fomatlist, item.getPrice()));
        }
        tvPrice.setText(AppLoader.getInstance().getString(R.string.money_fomat, item.getPrice()));
        tvContent.setText(item.getRefundPath());
        // The symbol is shown in both branches; only the converted-amount line depends on isHK.
        if (item.getIsHK() == 1) {  //有沪港通汇率
            tvHkTrs.setVisibility(View.VISIBLE);
            tvHongkongChar.setVisibility(View.VISIBLE);
            tvHongkongChar.setText(item.getSymbol());
        } else {
            tvHkTrs.setVisibility(View.GONE);
            tvHongkongChar.setVisibility(View.VISIBLE);
            tvHongkongChar.setText(item.getSymbol());
        }
        // Added only after setText, so filling the field with the bean's own price does not reach
        // the watcher.
        RefundPriceWatcher priceWatcher = new RefundPriceWatcher(this, holder, etPrice, tvHkTrs);
        etPrice.addTextChangedListener(priceWatcher);
        etPrice.setTag(R.id.price_input_ed, priceWatcher);
        //编辑模式与正常情况下ui 切换显示
        if (item.getIsDel() == 1) {
            // In edit mode the input row replaces the price and refund path text; swiping is
            // enabled in both modes.
            swipeLayout.setSwipeEnable(true);
            llEdit.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
        } else {
            swipeLayout.setSwipeEnable(true);
            llEdit.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
        }
        // The appended amount is the plain product of price and rate, for example 200 at 0.5 gives
        // 100.
        tvHkTrs.setVisibility(item.getIsHK() == 1 ? View.VISIBLE : View.GONE);
        tvHkTrs.setText("折合人民币：" + item.getPrice() * item.getRate());
        rlRoot.setOnClickListener(new EmptyClickListener(this));
        // The listener captures this bean and its swipe layout rather than a position.
        tvDelete.setOnClickListener(new RefundDeleteListener(this, item, swipeLayout));
    }
}
