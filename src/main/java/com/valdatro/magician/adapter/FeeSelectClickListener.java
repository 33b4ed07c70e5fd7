/*
 * Click handler for one fee option in a tip grid. It clears the holder's text field and copies the
 * chosen fee's value onto the child item at the holder's group and child index. It then marks only
 * that fee as selected, sets the child's click state to 1 and redraws the grid.
 */
package com.valdatro.magician.adapter;

import android.view.View;



class FeeSelectClickListener implements View.OnClickListener {
    final BatchFeeExpandableAdapter.TipGridAdapter holder;
    final int position;

    FeeSelectClickListener(BatchFeeExpandableAdapter.TipGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.editText.setText("");
        holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex)
                .setFeeValue(holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex).getFeelist().get(position).getValue());
        // Clearing every flag before setting one keeps exactly one fee selected per child.
        for (int i = 0; i < holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex).getFeelist().size(); i++) {
            holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex).getFeelist().get(i).setIsselect(false);
        }
        holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex).getFeelist().get(position).setIsselect(true);
        holder.batchAdapter.children.get(holder.groupIndex).get(holder.childIndex).setClickState(1);
        holder.notifyDataSetChanged();
    }
}
