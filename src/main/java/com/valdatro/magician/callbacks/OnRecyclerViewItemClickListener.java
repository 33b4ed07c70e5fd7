package com.valdatro.magician.callbacks;

import android.view.View;

/**
 * A tapped or long-pressed row of a recycler list, with its view and position. The adapters that
 * take an ItemClickListener hand the tapped row's view to onItemClick when given one of these.
 */
public interface OnRecyclerViewItemClickListener extends ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    @Override
    default void itemClick(int position) {
        onItemClick(null, position);
    }
}
