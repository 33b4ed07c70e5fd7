package com.valdatro.magician.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.bean.BatchFeeChildBean;
import com.valdatro.magician.info.feeobj;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

/**
 * Keeps a batch-fee child entry in step with its manual-entry field. Gaining focus switches the
 * entry to manual mode, and losing focus stores the typed value.
 */
class FeeFocusChangeListener implements View.OnFocusChangeListener{
  final int groupPosition;
  final int childPosition;
  final BatchFeeExpandableAdapter.ChildViewHolder holder;
  final BatchFeeExpandableAdapter adapter;

  FeeFocusChangeListener(BatchFeeExpandableAdapter bfea, int i, int j, BatchFeeExpandableAdapter.ChildViewHolder ch){

    this.adapter = bfea;
    this.groupPosition = i;
    this.childPosition = j;
    this.holder = ch;
  }

  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      ((BatchFeeChildBean)((ArrayList<BatchFeeChildBean>)this.adapter.children.get(this.groupPosition)).get(this.childPosition)).setClickState(2);
      // Every preset fee is unselected so a preset and a typed value are never both marked. The
      // grid is refreshed to show it.
      for (int i = 0; i < ((BatchFeeChildBean)((ArrayList<BatchFeeChildBean>)this.adapter.children.get(this.groupPosition)).get(this.childPosition)).getFeelist().size(); i++) {
        ((feeobj)((BatchFeeChildBean)((ArrayList)this.adapter.children.get(this.groupPosition)).get(this.childPosition)).getFeelist().get(i)).setIsselect(false);
        ((BatchFeeExpandableAdapter.TipGridAdapter)this.holder.gridView.getAdapter()).notifyDataSetChanged();
      }
    } else {
      // Only digit-only text is parsed, e.g. "80" becomes 80.0f. Empty text, "12.5" and "-3" all
      // store -1.
      if ((!StringUtils.isEmpty(this.holder.editText.getText().toString())) && (TextUtils.isDigitsOnly(this.holder.editText.getText().toString()))) {
        ((BatchFeeChildBean)((ArrayList<BatchFeeChildBean>)this.adapter.children.get(this.groupPosition)).get(this.childPosition)).setFeeValue(Float.valueOf(this.holder.editText.getText().toString()).floatValue());
      } else {
        ((BatchFeeChildBean)((ArrayList<BatchFeeChildBean>)this.adapter.children.get(this.groupPosition)).get(this.childPosition)).setFeeValue(-1.0F);
      }
    }
  }
}
