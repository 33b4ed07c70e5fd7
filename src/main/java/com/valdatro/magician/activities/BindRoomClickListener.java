/*
 * Forwards each click that the debouncing base class lets through to
 * BindRoomActivity.onViewClicked, passing the clicked view on unchanged; the stored binding plays
 * no part in doClick.
 */
package com.valdatro.magician.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A {@linkplain DebouncingClickListener debouncing} click listener that delegates to
 * {@link BindRoomActivity#onViewClicked(android.view.View)}.
 */
class BindRoomClickListener extends DebouncingOnClickListener {
  final BindRoomActivity_ViewBinding binding;
  final BindRoomActivity activity;

  BindRoomClickListener(BindRoomActivity_ViewBinding binding, BindRoomActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
