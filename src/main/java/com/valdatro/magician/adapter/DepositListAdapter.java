/*
 * A RecyclerView adapter for DepositListBean entries built on BaseRecyclerAdapter, which creates
 * the rows and calls convert for each one. convert resets each row's clickable state, background
 * and text colors. It then shows the name, the symbol followed by the price, and a check mark for
 * checked entries, and attaches a DepositItemClickListener for that entry.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.DepositListBean;
import com.valdatro.magician.callbacks.ItemClickListener;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

public class DepositListAdapter extends BaseRecyclerAdapter<DepositListBean> {

    /**
     * Stored by setOnRecyclerViewItemClickListener. This class only keeps it.
     */
    ItemClickListener itemClickListener;

    public DepositListAdapter(Context context, int layoutResId, List<DepositListBean> items) {
        super(context, layoutResId, items);
    }

    public void setOnRecyclerViewItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, DepositListBean item) {
        TextView price = (TextView) holder.getView(R.id.price_id);
        TextView number = (TextView) holder.getView(R.id.name_id);
        RelativeLayout itemLayout = (RelativeLayout) holder.getView(R.id.root);
        ImageView check = (ImageView) holder.getView(R.id.check_id);

        // Set on every bind, so a recycled row does not keep another entry's clickable state,
        // background or colors.
        itemLayout.setClickable(true);
        itemLayout.setBackgroundResource(R.drawable.list_item_selector);
        number.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
        price.setTextColor(ColorUtils.GetColor(R.color.shallow_black));

        number.setText(item.getName());
        // A price of 0 shows empty text instead of the symbol and a zero.
        if (item.getPrice() == 0)
            price.setText("");
        else
            price.setText(item.getSymbol() + item.getPrice());
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout stays the
        // same for checked and unchecked entries.
        if (item.getIsCheck() == 0) {
            check.setVisibility(View.INVISIBLE);
        } else {
            check.setVisibility(View.VISIBLE);
        }
        itemLayout.setOnClickListener(new DepositItemClickListener(this, item));
    }
}
