/*
 * Recycler adapter that lists credit companies by name, using a shared layout whose price view is
 * hidden. Each bind gives the row root a CreditCompanyClickListener built from this adapter and
 * that row's data. The listener passed to setOnRecyclerViewItemClickListener is kept in a
 * package-visible field.
 */
package com.valdatro.magician.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.info.CreditCompanyInfo;
import com.valdatro.magician.callbacks.ItemClickListener;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

public class CreditCompanyAdapter extends BaseRecyclerAdapter<CreditCompanyInfo> {
    ItemClickListener listener;
    public CreditCompanyAdapter(Context context, int layoutResId, List<CreditCompanyInfo> datas) {
        super(context, layoutResId, datas);
    }
    public void setOnRecyclerViewItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(final ViewHolder holder, final CreditCompanyInfo data) {
        TextView name = (TextView) holder.getView(R.id.name_id);
        TextView price = (TextView) holder.getView(R.id.price_id);
        // Hidden on every bind, because the layout always contains a price view and this list
        // shows names only.
        price.setVisibility(View.GONE);
        name.setText(data.getCorp());
        // A new listener is made on each bind, so a recycled holder's click always carries the
        // data it currently shows.
        holder.getView(R.id.root).setOnClickListener(new CreditCompanyClickListener(this,data));
    }
}
