/*
 * Butter Knife binding for the refund success screen. The constructors find four required views
 * and assign them to the activity's fields. unbind clears those fields, and it can be called only
 * once. The one-argument constructor searches the window's decor view.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class RefundSuccessActivity_ViewBinding implements Unbinder {
  private RefundSuccessActivity target;

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSuccessActivity_ViewBinding(RefundSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, so the layout
    // must contain all four views with these types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContinueRefundBtn = Utils.findRequiredViewAsType(source, R.id.continue_refund_btn, "field 'mContinueRefundBtn'", Button.class);
    target.mPrintBtn = Utils.findRequiredViewAsType(source, R.id.print_btn, "field 'mPrintBtn'", Button.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSuccessActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds references to the views after
    // unbinding.
    target.mRecyclerView = null;
    target.mContinueRefundBtn = null;
    target.mPrintBtn = null;
    target.mBottomRl = null;
  }
}
