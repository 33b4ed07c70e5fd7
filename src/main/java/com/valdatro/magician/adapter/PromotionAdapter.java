/*
 * Binds promotion items into a recycler list where each clickable, selector-backed row shows only
 * the item name. The price and check icon are hidden, and each row's click goes to a
 * PromotionItemClickListener built with this adapter and that item.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.PromotionItemBean;
import com.valdatro.magician.callbacks.ItemClickListener;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

public class PromotionAdapter extends BaseRecyclerAdapter<PromotionItemBean> {

    /**
     * Null until setmOnRecyclerViewItemClickListener is called; convert itself never reads it.
     */
    ItemClickListener itemClickListener;

    public PromotionAdapter(Context context, int layoutResId, List<PromotionItemBean> datas) {
        super(context, layoutResId, datas);
    }

    public void setmOnRecyclerViewItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, final PromotionItemBean item) {
        TextView tv = holder.getView(R.id.price_id);
        TextView name = holder.getView(R.id.name_id);
        RelativeLayout line = holder.getView(R.id.root);
        ImageView img = holder.getView(R.id.check_id);
        line.setClickable(true);
        line.setBackgroundResource(R.drawable.list_item_selector);
        name.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
        // INVISIBLE instead of GONE keeps the layout space of the price and the check icon.
        tv.setVisibility(View.INVISIBLE);
        name.setText(item.getName());
        img.setVisibility(View.INVISIBLE);
        // Each bind creates a new listener that holds this row's item, so a recycled row's click
        // refers to the item bound last.
        line.setOnClickListener(new PromotionItemClickListener(this,item));

    }
}
