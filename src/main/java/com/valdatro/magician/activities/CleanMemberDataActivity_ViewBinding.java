/*
 * Binds the views of a CleanMemberDataActivity to its fields and attaches click listeners to three
 * of them, then undoes that in unbind. The constructor finds each view by id under the source view
 * and stores it on the target. For each clickable view it also keeps a private reference, so
 * unbind can detach the listener after the target has been dropped. unbind clears the target
 * fields and works only once.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomEdittext;

public class CleanMemberDataActivity_ViewBinding implements Unbinder {
  private CleanMemberDataActivity target;

  private View authBtnView;
  private View cleanBtnView;
  private View tvNoChangeView;

  @UiThread
  public CleanMemberDataActivity_ViewBinding(CleanMemberDataActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanMemberDataActivity_ViewBinding(final CleanMemberDataActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.authEdId = Utils.findRequiredViewAsType(source, R.id.auth_ed_id, "field 'authEdId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_id, "field 'authBtnId' and method 'onViewClicked'");
    target.authBtnId = Utils.castView(view, R.id.auth_btn_id, "field 'authBtnId'", Button.class);
    // Kept here because unbind nulls the target first and still has to reach this view to clear
    // its listener.
    authBtnView = view;
    view.setOnClickListener(new CleanMemberDataClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clean_btn_id, "field 'cleanBtnId' and method 'onViewClicked'");
    target.cleanBtnId = Utils.castView(view, R.id.clean_btn_id, "field 'cleanBtnId'", Button.class);
    cleanBtnView = view;
    view.setOnClickListener(new CleanMemberDataCleanClickListener(this, target));
    target.timeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'timeId'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_change_num, "field 'tvNoChangeNum' and method 'onViewClicked'");
    target.tvNoChangeNum = Utils.castView(view, R.id.tv_no_change_num, "field 'tvNoChangeNum'", CustomEdittext.class);
    tvNoChangeView = view;
    view.setOnClickListener(new CleanMemberDataNoChangeNumClickListener(this, target));
    target.telephone_tv_id = Utils.findRequiredViewAsType(source, R.id.telephone_tv_id, "field 'telephone_tv_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanMemberDataActivity target = this.target;
    // A second call finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authEdId = null;
    target.authBtnId = null;
    target.cleanBtnId = null;
    target.timeId = null;
    target.tvNoChangeNum = null;
    target.telephone_tv_id = null;

    // The listeners were built with the target, and detaching them lets the views stop referring
    // to it.
    authBtnView.setOnClickListener(null);
    authBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    tvNoChangeView.setOnClickListener(null);
    tvNoChangeView = null;
  }
}
