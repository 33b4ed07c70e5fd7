/*
 * Handles the move-to-top button in a CampanaManagerAdapter swipe row: it closes the swipe menu at
 * once, then reports the bound position to the adapter's swipe listener if one is set.
 */
package com.valdatro.magician.adapter;

import android.view.View;

class UpToTopButtonListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {
    holder.swipeLayout.quickClose();
    // The listener is read at click time; with none set the tap only closes the menu.
    if (adapter.swipeListener != null) {
      adapter.swipeListener.onUpToTopButtonClick(position);
    }

  }

  final CampanaManagerAdapter.ViewHolder holder;
  final int position;
  final CampanaManagerAdapter adapter;

  UpToTopButtonListener(CampanaManagerAdapter adapter, CampanaManagerAdapter.ViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }
}
