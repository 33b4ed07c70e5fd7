/*
 * Binds each view field of an AppointmentDetailActivity to the view with the matching id inside a
 * source view, and clears those fields again. The one-argument constructor uses the window's decor
 * view as the source, and the two-argument constructor does every lookup in turn. unbind nulls the
 * same fields and the stored target, so each binding can be released exactly once; a second call
 * throws.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomLoadingView;

public class AppointmentDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind. A null value here is the marker
     * that the bindings have already been cleared.
     */
    private AppointmentDetailActivity target;

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target) {
        // The decor view covers the whole window, so this constructor must run after the activity
        // has set its content view; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentDetailActivity_ViewBinding(AppointmentDetailActivity target, View source) {
        // The target is stored before any lookup so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the source or the view has
        // another class; the quoted field name is used to describe that failure. A failure stops
        // the constructor, and fields assigned before it keep their views.
        target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'mTypeImg'", ImageView.class);
        target.mRoomTechTv = Utils.findRequiredViewAsType(source, R.id.room_tech_tv, "field 'mRoomTechTv'", TextView.class);
        target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'mSexImg'", ImageView.class);
        target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
        target.mCustomTv = Utils.findRequiredViewAsType(source, R.id.custom_tv, "field 'mCustomTv'", TextView.class);
        target.mStartLeaveTime = Utils.findRequiredViewAsType(source, R.id.start_leave_time, "field 'mStartLeaveTime'", TextView.class);
        target.mRemarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'mRemarkTv'", TextView.class);
        target.mCreateNoTv = Utils.findRequiredViewAsType(source, R.id.create_no_tv, "field 'mCreateNoTv'", TextView.class);
        target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'mCreateTimeTv'", TextView.class);
        target.mCancelNoTv = Utils.findRequiredViewAsType(source, R.id.cancel_no_tv, "field 'mCancelNoTv'", TextView.class);
        // Ids ending in _ll are bound as LinearLayout, so the layout must declare a LinearLayout,
        // or a subclass, at each of these ids.
        target.mCancelNoLl = Utils.findRequiredViewAsType(source, R.id.cancel_no_ll, "field 'mCancelNoLl'", LinearLayout.class);
        target.mCancelTimeTv = Utils.findRequiredViewAsType(source, R.id.cancel_time_tv, "field 'mCancelTimeTv'", TextView.class);
        target.mCancelTimeLl = Utils.findRequiredViewAsType(source, R.id.cancel_time_ll, "field 'mCancelTimeLl'", LinearLayout.class);
        // Buttons with the same role appear twice, suffixed 1 and 2, and each is bound to its own
        // id, so the two copies are separate views.
        target.mStartConsume1 = Utils.findRequiredViewAsType(source, R.id.start_consume_1, "field 'mStartConsume1'", Button.class);
        target.mModifyBtn1 = Utils.findRequiredViewAsType(source, R.id.modify_btn_1, "field 'mModifyBtn1'", Button.class);
        target.mCancelBtn1 = Utils.findRequiredViewAsType(source, R.id.cancel_btn_1, "field 'mCancelBtn1'", Button.class);
        target.mStartLeaveBtn = Utils.findRequiredViewAsType(source, R.id.start_leave_btn, "field 'mStartLeaveBtn'", Button.class);
        target.mStartConsume2 = Utils.findRequiredViewAsType(source, R.id.start_consume_2, "field 'mStartConsume2'", Button.class);
        target.mModifyBtn2 = Utils.findRequiredViewAsType(source, R.id.modify_btn_2, "field 'mModifyBtn2'", Button.class);
        target.mCancelBtn2 = Utils.findRequiredViewAsType(source, R.id.cancel_btn_2, "field 'mCancelBtn2'", Button.class);
        target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'mDelBtn'", Button.class);
        target.mThreeBtnLl = Utils.findRequiredViewAsType(source, R.id.three_btn_ll, "field 'mThreeBtnLl'", LinearLayout.class);
        target.mOneBtnLl = Utils.findRequiredViewAsType(source, R.id.one_btn_ll, "field 'mOneBtnLl'", LinearLayout.class);
        target.mFourBtnLl = Utils.findRequiredViewAsType(source, R.id.four_btn_ll, "field 'mFourBtnLl'", LinearLayout.class);
        // The loading view is typed as the app's own CustomLoadingView, so the layout must declare
        // that class at this id.
        target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before any view is released, so
        // a repeat call sees null and throws instead of clearing twice.
        AppointmentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields the constructor assigned, dropping the activity's references to
        // the view tree.
        target.mTypeImg = null;
        target.mRoomTechTv = null;
        target.mSexImg = null;
        target.mStateTv = null;
        target.mCustomTv = null;
        target.mStartLeaveTime = null;
        target.mRemarkTv = null;
        target.mCreateNoTv = null;
        target.mCreateTimeTv = null;
        target.mCancelNoTv = null;
        target.mCancelNoLl = null;
        target.mCancelTimeTv = null;
        target.mCancelTimeLl = null;
        target.mStartConsume1 = null;
        target.mModifyBtn1 = null;
        target.mCancelBtn1 = null;
        target.mStartLeaveBtn = null;
        target.mStartConsume2 = null;
        target.mModifyBtn2 = null;
        target.mCancelBtn2 = null;
        target.mDelBtn = null;
        target.mThreeBtnLl = null;
        target.mOneBtnLl = null;
        target.mFourBtnLl = null;
        target.mCustomLoadingView = null;
    }
}
