/*
 * Connects AppointmentModifyActivity's view fields to the views in its layout and attaches click
 * listeners, then undoes both in unbind. The constructor finds every required view by id under a
 * source view, casts it to the field's type and stores it on the target. The seven clickable views
 * are also kept in this object so unbind can detach their listeners later, and each listener gets
 * both this binding and the target. Binding must happen on the UI thread after the layout is set,
 * and unbind may run only once.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomLoadingView;

public class AppointmentModifyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AppointmentModifyActivity target;

  /**
   * Clickable views are kept here only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View selectRoomView;
  private View beginTimeView;
  private View beginLlView;
  private View endTimeView;
  private View endLlView;
  private View saveView;
  private View stayView;

  @UiThread
  public AppointmentModifyActivity_ViewBinding(AppointmentModifyActivity target) {
    // Uses the window's decor view as the root for id lookups, so setContentView must already have
    // run or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentModifyActivity_ViewBinding(final AppointmentModifyActivity target,
	  View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the target field, then
    // given its listener.
    View view;
    // Each required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout and fields must stay in step.
    target.mRoomTechTv = Utils.findRequiredViewAsType(source, R.id.room_tech_tv, "field 'mRoomTechTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mCustomNameEd = Utils.findRequiredViewAsType(source, R.id.custom_name_ed, "field 'mCustomNameEd'", EditText.class);
    target.mPhoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'mPhoneNoEd'", EditText.class);
    target.mTechLabel = Utils.findRequiredViewAsType(source, R.id.tech_label, "field 'mTechLabel'", TextView.class);
    target.mTechNoEd = Utils.findRequiredViewAsType(source, R.id.tech_no_ed, "field 'mTechNoEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_room_tv, "field 'mSelectRoomTv' and method 'onViewClicked'");
    target.mSelectRoomTv = Utils.castView(view, R.id.select_room_tv, "field 'mSelectRoomTv'", TextView.class);
    selectRoomView = view;
    // The select-room view and the save and stay buttons all name onViewClicked, yet each gets its
    // own listener class here.
    view.setOnClickListener(new AppointmentModifyClickListener(this, target));
    target.mStartLeaveTime = Utils.findRequiredViewAsType(source, R.id.start_leave_time, "field 'mStartLeaveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.begin_time_ed, "field 'mBeginTimeEd' and method 'onBeginTimeEdClicked'");
    target.mBeginTimeEd = Utils.castView(view, R.id.begin_time_ed, "field 'mBeginTimeEd'", EditText.class);
    beginTimeView = view;
    view.setOnClickListener(new BeginTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.begin_ll, "field 'mBeginLl' and method 'onBeginLlClicked'");
    target.mBeginLl = Utils.castView(view, R.id.begin_ll, "field 'mBeginLl'", LinearLayout.class);
    beginLlView = view;
    view.setOnClickListener(new BeginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.end_time_ed, "field 'mEndTimeEd' and method 'onEndTimeEdClicked'");
    target.mEndTimeEd = Utils.castView(view, R.id.end_time_ed, "field 'mEndTimeEd'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new AppointmentModifyEndTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.end_ll, "field 'mEndLl' and method 'onEndLlClicked'");
    target.mEndLl = Utils.castView(view, R.id.end_ll, "field 'mEndLl'", LinearLayout.class);
    endLlView = view;
    view.setOnClickListener(new AppointmentModifyEndLlClickListener(this, target));
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new AppointmentModifyFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.stay_btn, "field 'mStayBtn' and method 'onViewClicked'");
    target.mStayBtn = Utils.castView(view, R.id.stay_btn, "field 'mStayBtn'", Button.class);
    stayView = view;
    view.setOnClickListener(new AppointmentModifySecondClickListener(this, target));
    target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomLoadingView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.tipFillId = Utils.findRequiredViewAsType(source, R.id.tip_fill_id, "field 'tipFillId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentModifyActivity target = this.target;
    // The target reference doubles as the bound flag: null means bindings were already cleared, so
    // a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.mRoomTechTv = null;
    target.mStateTv = null;
    target.mCustomNameEd = null;
    target.mPhoneNoEd = null;
    target.mTechLabel = null;
    target.mTechNoEd = null;
    target.mSelectRoomTv = null;
    target.mStartLeaveTime = null;
    target.mBeginTimeEd = null;
    target.mBeginLl = null;
    target.mEndTimeEd = null;
    target.mEndLl = null;
    target.mRemarkTv = null;
    target.mSaveBtn = null;
    target.mStayBtn = null;
    target.mCustomLoadingView = null;
    target.main = null;
    target.tipFillId = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // listeners that reference this binding and the target.
    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    beginLlView.setOnClickListener(null);
    beginLlView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    endLlView.setOnClickListener(null);
    endLlView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    stayView.setOnClickListener(null);
    stayView = null;
  }
}
