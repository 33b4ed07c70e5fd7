/*
 * ButterKnife-style view binder for ChangeTechClockRoomManagerActivity: it assigns the activity's
 * hintLl field from the hint_ll view, and unbind clears that field and the stored target.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class ChangeTechClockRoomManagerActivity_ViewBinding implements Unbinder {
  private ChangeTechClockRoomManagerActivity target;

  @UiThread
  public ChangeTechClockRoomManagerActivity_ViewBinding(
      ChangeTechClockRoomManagerActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTechClockRoomManagerActivity_ViewBinding(
      ChangeTechClockRoomManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when hint_ll is missing or not a LinearLayout.
    target.hintLl = Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTechClockRoomManagerActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintLl = null;
  }
}
