/*
 * Binds ReFundActivity's views and its two button click listeners, and releases them in unbind.
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each required view by id, assigns it to the activity's field, and keeps the add and
 * confirm buttons so their listeners can be detached later. unbind clears the fields and listeners
 * and may run only once per binding.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class ReFundActivity_ViewBinding implements Unbinder {
  private ReFundActivity target;

  private View addBtnView;
  private View confirmBtnView;

  @UiThread
  public ReFundActivity_ViewBinding(ReFundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReFundActivity_ViewBinding(final ReFundActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or the view
    // has the wrong type, so the layout must contain every one of these ids.
    target.mCardRv = Utils.findRequiredViewAsType(source, R.id.card_rv, "field 'mCardRv'", RecyclerView.class);
    target.mRefundWayRv = Utils.findRequiredViewAsType(source, R.id.refund_way_rv, "field 'mRefundWayRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'mAddBtn' and method 'addPayWayClick'");
    target.mAddBtn = Utils.castView(view, R.id.add_btn, "field 'mAddBtn'", Button.class);
    addBtnView = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new ReFundAddPayWayClickListener(this, target));
    target.mRefundLabelTv = Utils.findRequiredViewAsType(source, R.id.refund_label_tv, "field 'mRefundLabelTv'", TextView.class);
    target.mRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'mRefundAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn' and method 'confirmClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new ReFundConfirmClickListener(this, target));
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReFundActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardRv = null;
    target.mRefundWayRv = null;
    target.mAddBtn = null;
    target.mRefundLabelTv = null;
    target.mRefundAmountTv = null;
    target.mConfirmBtn = null;
    target.mBottomRl = null;
    target.mRoot = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
