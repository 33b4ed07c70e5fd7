/*
 * Renders CastListBean payment options inside a CastListView window. Row views are recycled
 * through a CastViewHolder kept in each view's tag. Options with status 0 are drawn grey and made
 * non-clickable. All other options get a selector background, dark text and a
 * CastItemClickListener, which records the choice and closes the window. items and dialog are
 * package-private so that listener can reach them.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.CastListBean;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.widget.CastListView;

import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [支付列表的适配器]
 *
 */
public class CastListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held as passed in; CastItemClickListener rewrites isCheck on these beans.
     */
    ArrayList<CastListBean> items;
    CastListView dialog;

    public CastListAdapter(Activity activity, ArrayList<CastListBean> items, CastListView dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // tag so later calls skip findViewById.
        CastViewHolder holder;
        View itemView;
        if (contentView == null) {
            holder = new CastViewHolder();
            itemView = LayoutInflater.from(activity).inflate(R.layout.deposit_cast_listitem, parent, false);
            holder.itemView = itemView;
            holder.priceTv = (TextView) itemView.findViewById(R.id.price_id);
            holder.nameTv = (TextView) itemView.findViewById(R.id.name_id);
            itemView.setTag(holder);
        } else {
            itemView = contentView;
            holder = (CastViewHolder) contentView.getTag();
        }
        // Each branch sets clickability, background, text colours and both texts, so a recycled
        // row carries nothing over from its previous position.
        if (this.items.get(position).getStatus() == 0) {
            holder.itemView.setClickable(false);
            holder.itemView.setBackgroundColor(ColorUtils.GetColor(R.color.background_color));
            holder.nameTv.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
            holder.priceTv.setTextColor(ColorUtils.GetColor(R.color.hint_grain));
            holder.nameTv.setText(this.items.get(position).getName());
            // Disabled rows join symbol and price with a space, while enabled rows below join them
            // without one.
            holder.priceTv.setText(this.items.get(position).getSymbol() + " " + this.items.get(position).getPrice());
        } else {
            holder.itemView.setClickable(true);
            // The listener captures this position, so it is replaced on each bind of a recycled
            // row.
            holder.itemView.setOnClickListener(new CastItemClickListener(this, position));
            holder.itemView.setBackgroundResource(R.drawable.list_item_selector);
            holder.nameTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            holder.priceTv.setTextColor(ColorUtils.GetColor(R.color.shallow_black));
            holder.nameTv.setText(this.items.get(position).getName());
            // On enabled rows a negative price leaves the price text empty; disabled rows show the
            // price whatever its sign.
            if (this.items.get(position).getPrice() < 0) {
                holder.priceTv.setText("");
            } else {
                holder.priceTv.setText(this.items.get(position).getSymbol() + this.items.get(position).getPrice());
            }
        }
        return itemView;
    }


    /**
     * Caches a row's views; itemView is kept so getView can style the row itself.
     */
    public class CastViewHolder {
        View itemView;
        TextView priceTv;
        TextView nameTv;
    }

}
