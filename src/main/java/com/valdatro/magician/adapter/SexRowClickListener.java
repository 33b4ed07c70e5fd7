/*
 * Makes the tapped row the only selected SexBean, redraws the list, then reports the row's
 * position, not the bean's id, to the adapter's callback if one is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class SexRowClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    int i;
    // Clearing every flag first keeps a single row selected, whatever setDefaultCheck marked
    // before.
    for (i = 0; i < adapter.list.size(); ++i) {
      adapter.list.get(i).setSelect(false);
    }

    adapter.list.get(position).setSelect(true);
    adapter.notifyDataSetChanged();
    if (adapter.listener != null) {
      adapter.listener.onItemclick(position);
    }

  }

  SexRowClickListener(SexAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  final int position;
  final SexAdapter adapter;
}
