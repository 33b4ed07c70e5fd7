package com.valdatro.magician.adapter;

import android.view.View;

import com.valdatro.magician.bean.BatchFeeChildBean;
import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;

/**
 * Picks preset fee option `position` for one child row. Only one option is selected at a time.
 */
class FeeSelectClickListener implements View.OnClickListener {
    final BatchFeeExpandableAdapter.TipGridAdapter holder;
    final int position;

    FeeSelectClickListener(BatchFeeExpandableAdapter.TipGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clears the typed amount first, so the preset value becomes the row's only fee value.
        holder.editText.setText("");
        ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex))
                .setFeeValue(((feeobj) ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex)).getFeelist().get(position)).getValue());
        // Deselects every option first, so that exactly one ends up selected. `position` must be a
        // valid index into the fee list.
        for (int i = 0; i < ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex)).getFeelist().size(); i++) {
            ((feeobj) ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex)).getFeelist().get(i)).setIsselect(false);
        }
        ((feeobj) ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex)).getFeelist().get(position)).setIsselect(true);
        ((BatchFeeChildBean) ((ArrayList) holder.batchAdapter.children.get(holder.groupIndex)).get(holder.childIndex)).setClickState(1);
        // Redraws the options so the new selection is shown.
        holder.notifyDataSetChanged();
    }
}
