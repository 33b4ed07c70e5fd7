/*
 * Connects the views of an AddAppointmentActivity's layout to that activity's fields and attaches
 * click listeners to seven of them, then undoes both in unbind. The one-argument constructor
 * defers to the two-argument one, which resolves every id against a root view and stores the seven
 * clickable views in this object. unbind may run only once per binding and must follow
 * construction, since it clears the listeners it set.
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

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private AddAppointmentActivity target;

  /**
   * viewId through viewId7 keep the seven views that got listeners, so unbind can detach those
   * listeners after the activity's own fields are nulled.
   */
  private View viewId;

  private View viewId2;

  private View viewId3;

  private View viewId4;

  private View viewId5;

  private View viewId6;

  private View viewId7;

  @UiThread
  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's view
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class, so the layout must contain every bound id.
    target.mCustomNameEd = Utils.findRequiredViewAsType(source, R.id.custom_name_ed, "field 'mCustomNameEd'", EditText.class);
    target.mPhoneNoEd = Utils.findRequiredViewAsType(source, R.id.phone_no_ed, "field 'mPhoneNoEd'", EditText.class);
    target.mTechLabel = Utils.findRequiredViewAsType(source, R.id.tech_label, "field 'mTechLabel'", TextView.class);
    target.mTechNoEd = Utils.findRequiredViewAsType(source, R.id.tech_no_ed, "field 'mTechNoEd'", EditText.class);
    // Lookup and cast are separate steps here so the same View can be cast into the field, kept in
    // viewId and given a listener; the quoted text names the field and method in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.select_room_tv, "field 'mSelectRoomTv' and method 'onSelectRoomClick'");
    target.mSelectRoomTv = Utils.castView(view, R.id.select_room_tv, "field 'mSelectRoomTv'", TextView.class);
    viewId = view;
    // Each listener is built with both this binding and the target activity.
    view.setOnClickListener(new AddAppointmentClickListener(this, target) );
    view = Utils.findRequiredView(source, R.id.begin_time_ed, "field 'mBeginTimeEd' and method 'onBeginTimeEdClicked'");
    target.mBeginTimeEd = Utils.castView(view, R.id.begin_time_ed, "field 'mBeginTimeEd'", EditText.class);
    viewId2 = view;
    view.setOnClickListener(new BeginTimeEdClickAction(this, target) );
    view = Utils.findRequiredView(source, R.id.begin_ll, "field 'mBeginLl' and method 'onBeginTimeLayoutClick'");
    target.mBeginLl = Utils.castView(view, R.id.begin_ll, "field 'mBeginLl'", LinearLayout.class);
    viewId3 = view;
    view.setOnClickListener(new AddAppointmentBeginTimeLayoutClickAction(this, target) );
    view = Utils.findRequiredView(source, R.id.end_time_ed, "field 'mEndTimeEd' and method 'onEndTimeEdClicked'");
    target.mEndTimeEd = Utils.castView(view, R.id.end_time_ed, "field 'mEndTimeEd'", EditText.class);
    viewId4 = view;
    view.setOnClickListener(new AddAppointmentEndTimeClickListener(this, target) );
    view = Utils.findRequiredView(source, R.id.end_ll, "field 'mEndLl' and method 'onEndTimeLayoutClick'");
    target.mEndLl = Utils.castView(view, R.id.end_ll, "field 'mEndLl'", LinearLayout.class);
    viewId5 = view;
    view.setOnClickListener(new AddAppointmentEndTimeLayoutClickListener(this, target) );
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'mSaveBtn' and method 'onSaveButtonClick'");
    target.mSaveBtn = Utils.castView(view, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    viewId6 = view;
    view.setOnClickListener(new AddAppointmentSaveClickListener(this, target) );
    view = Utils.findRequiredView(source, R.id.stay_btn, "field 'mStayBtn' and method 'onStayButtonClick'");
    target.mStayBtn = Utils.castView(view, R.id.stay_btn, "field 'mStayBtn'", Button.class);
    viewId7 = view;
    view.setOnClickListener(new AddAppointmentStayClickListener(this, target) );
    target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", EditText.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.main, "field 'mMain'", RelativeLayout.class);
    target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomLoadingView.class);
    // Views without a listener are bound only to fields and need no slot in this class.
    target.fillFlagId = Utils.findRequiredViewAsType(source, R.id.fill_flag_id, "field 'fillFlagId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAppointmentActivity target = this.target;
    // The check runs before anything is cleared, so a second unbind throws and leaves no partial
    // state behind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that calling unbind again is caught by the check above.
    this.target = null;

    target.mCustomNameEd = null;
    target.mPhoneNoEd = null;
    target.mTechLabel = null;
    target.mTechNoEd = null;
    target.mSelectRoomTv = null;
    target.mBeginTimeEd = null;
    target.mBeginLl = null;
    target.mEndTimeEd = null;
    target.mEndLl = null;
    target.mSaveBtn = null;
    target.mStayBtn = null;
    target.mRemarkTv = null;
    target.mMain = null;
    target.mCustomLoadingView = null;
    target.fillFlagId = null;

    // Setting each listener to null drops the view's hold on a listener object that references the
    // activity; this would throw if construction had not finished filling these slots.
    viewId.setOnClickListener(null);
    viewId = null;
    viewId2.setOnClickListener(null);
    viewId2 = null;
    viewId3.setOnClickListener(null);
    viewId3 = null;
    viewId4.setOnClickListener(null);
    viewId4 = null;
    viewId5.setOnClickListener(null);
    viewId5 = null;
    viewId6.setOnClickListener(null);
    viewId6 = null;
    viewId7.setOnClickListener(null);
    viewId7 = null;
  }
}
