/*
 * Tracks the manual fee entry field of one batch-fee child row. Gaining focus switches that child
 * to manual mode and clears every preset fee selection in its grid. Losing focus stores the typed
 * amount in the child bean, or -1 when the text is not a plain digit string.
 */
package com.valdatro.magician.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.utils.StringUtils;


class FeeFocusChangeListener implements View.OnFocusChangeListener{
  final int groupPosition;
  final int childPosition;
  final BatchFeeExpandableAdapter.ChildViewHolder holder;
  final BatchFeeExpandableAdapter adapter;

  FeeFocusChangeListener(BatchFeeExpandableAdapter adapter, int groupPosition, int childPosition, BatchFeeExpandableAdapter.ChildViewHolder holder){

    this.adapter = adapter;
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
    this.holder = holder;
  }

  public void onFocusChange(View v, boolean hasFocus) {
    // clickState 2 is the manual-entry mode that getChildView checks when it refills the field,
    // and clearing each isselect flag makes the grid redraw with no preset fee highlighted.
    if (hasFocus) {
      this.adapter.children.get(this.groupPosition).get(this.childPosition).setClickState(2);
      for (int i = 0; i < this.adapter.children.get(this.groupPosition).get(this.childPosition).getFeelist().size(); i++) {
        this.adapter.children.get(this.groupPosition).get(this.childPosition).getFeelist().get(i).setIsselect(false);
        ((BatchFeeExpandableAdapter.TipGridAdapter)this.holder.gridView.getAdapter()).notifyDataSetChanged();
      }
    } else {
      // Only non-empty, all-digit text is parsed: "120" is stored as 120.0, while "12.5" or ""
      // stores -1.0.
      if ((!StringUtils.isEmpty(this.holder.editText.getText().toString())) && (TextUtils.isDigitsOnly(this.holder.editText.getText().toString()))) {
        this.adapter.children.get(this.groupPosition).get(this.childPosition).setFeeValue(Float.valueOf(this.holder.editText.getText().toString()).floatValue());
      } else {
        this.adapter.children.get(this.groupPosition).get(this.childPosition).setFeeValue(-1.0F);
      }
    }
  }
}
