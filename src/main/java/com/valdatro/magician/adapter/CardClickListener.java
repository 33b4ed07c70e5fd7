/*
 * Makes the tapped card the only selected one in a ScanEvaluateCardAdapter list, passes its
 * position to the adapter's item listener, and redraws the list.
 */
package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.ScanToEvaluateBean;

class CardClickListener implements View.OnClickListener {
    final ScanEvaluateCardAdapter outer;
    final int position;

    CardClickListener(ScanEvaluateCardAdapter scanEvaluateCardAdapter, int position) {
        outer = scanEvaluateCardAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Every flag is cleared first, so exactly one card stays selected after the tap.
        for (int i = 0; i < outer.cards.size(); i++) {
            outer.cards.get(i).setSelect(false);
        }
        outer.cards.get(position).setSelect(true);
        if (outer.itemClickListener != null){
            outer.itemClickListener.onItemClick(position);
        }
        outer.notifyDataSetChanged();
    }
}
