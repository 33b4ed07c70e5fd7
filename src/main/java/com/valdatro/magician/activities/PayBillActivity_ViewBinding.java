/*
 * Binds the payment screen's views into fields of a PayBillActivity and wires two click handlers;
 * unbind undoes both. The constructor looks up each required view by id under the given root and
 * casts it to the field's type. A missing or mistyped view fails right there with a message naming
 * the field. unbind nulls every bound field, detaches the two listeners and drops the target, and
 * can succeed only once per binding.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NestFullListView;

/**
 * 支付
 */

public class PayBillActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private PayBillActivity target;

  /**
   * The two views that got click listeners. They are kept here so unbind can detach them after the
   * target's fields have been cleared.
   */
  private View moLingView;
  private View commitOverView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public PayBillActivity_ViewBinding(PayBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBillActivity_ViewBinding(final PayBillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is not under source. The quoted text names the field in that
    // error message.
    target.mTvNoChange = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_no_change, "field 'mTvNoChange'", TextView.class);
    target.cardNoEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_no_change_num, "field 'cardNoEdit'", CustomEdittext.class);
    target.mDownSelect = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.down_select, "field 'mDownSelect'", CheckBox.class);
    target.mCardNoContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cardNo_content, "field 'mCardNoContent'", RelativeLayout.class);
    target.mSuopaiContainerId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.suopai_container_id, "field 'mSuopaiContainerId'", LinearLayout.class);
    target.mRightIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
    target.mDiscountContainerId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discount_container_id, "field 'mDiscountContainerId'", RelativeLayout.class);
    target.mRightIcon3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.right_icon3, "field 'mRightIcon3'", ImageView.class);
    target.mDepositContainerId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.deposit_container_id, "field 'mDepositContainerId'", RelativeLayout.class);
    target.mPayWayListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pay_way_list_view, "field 'mPayWayListView'", NestFullListView.class);
    target.mAddBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", Button.class);
    target.mTvTotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvCommit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    target.mLayoutBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mCustomLoadingView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomLoadingView.class);
    target.mDiscountEd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.discount_ed, "field 'mDiscountEd'", EditText.class);
    target.mDepositEd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.deposit_ed, "field 'mDepositEd'", EditText.class);
    target.mMain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mDerateTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.derate_tv, "field 'mDerateTv'", TextView.class);
    target.mShouldPayTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.should_pay_tv, "field 'mShouldPayTv'", TextView.class);
    target.mScrollContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", ScrollView.class);
    target.mTvSulPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_sul_price, "field 'mTvSulPrice'", TextView.class);
    target.mCardListTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.card_list_tv, "field 'mCardListTv'", TextView.class);
    target.mConvertTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.convert_tv, "field 'mConvertTv'", TextView.class);
    // The moling view is looked up once and serves as the mMolingCK field, as the click source,
    // and as the stored view for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.moling_id, "field 'mMolingCK' and method 'onViewClicked'");
    target.mMolingCK = butterknife.internal.Utils.castView(view, R.id.moling_id, "field 'mMolingCK'", CheckBox.class);
    moLingView = view;
    // Clicks are forwarded to onViewClicked. The debouncing listener ignores a further click that
    // arrives before the earlier one has finished being handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.hintLl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", LinearLayout.class);
    // Same pattern as the moling view: one lookup gives the tvCommitOver field, the click source
    // for onTvCommitClicked, and the view unbind detaches.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_commit_over, "field 'tvCommitOver' and method 'onTvCommitClicked'");
    target.tvCommitOver = butterknife.internal.Utils.castView(view, R.id.tv_commit_over, "field 'tvCommitOver'", TextView.class);
    commitOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvCommitClicked();
      }
    });
  }

  /**
   * Clears the target first, then the fields, then the listeners, so the activity keeps no view
   * references from this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayBillActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoChange = null;
    target.cardNoEdit = null;
    target.mDownSelect = null;
    target.mCardNoContent = null;
    target.mSuopaiContainerId = null;
    target.mRightIcon = null;
    target.mDiscountContainerId = null;
    target.mRightIcon3 = null;
    target.mDepositContainerId = null;
    target.mPayWayListView = null;
    target.mAddBtn = null;
    target.mTvTotal = null;
    target.mTvCommit = null;
    target.mLayoutBottom = null;
    target.mCustomLoadingView = null;
    target.mDiscountEd = null;
    target.mDepositEd = null;
    target.mMain = null;
    target.mDerateTv = null;
    target.mShouldPayTv = null;
    target.mScrollContent = null;
    target.mTvSulPrice = null;
    target.mCardListTv = null;
    target.mConvertTv = null;
    target.mMolingCK = null;
    target.hintLl = null;
    target.tvCommitOver = null;

    // Listeners are removed through the stored views, since the target's matching fields are
    // already null at this point.
    moLingView.setOnClickListener(null);
    moLingView = null;
    commitOverView.setOnClickListener(null);
    commitOverView = null;
  }
}
