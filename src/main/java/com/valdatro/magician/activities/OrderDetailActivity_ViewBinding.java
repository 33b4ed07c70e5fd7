/*
 * Looks up the views of an OrderDetailActivity by resource ID with ButterKnife's
 * Utils.findRequiredViewAsType and stores each one in the matching activity field; unbind then
 * clears those same fields. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set when the binding is created. The constructor and unbind
 * touch the same 23 fields, so a field added to one list needs the same entry in the other.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomEdittext;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NestFullListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null, and a null here marks the binding as
     * already released.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the decor view as the search root, which covers every view set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the given class, and the
        // quoted "field '...'" text names the field in that error. Field names do not always
        // follow their IDs, for example tv_no_change_num fills cardNoEdit, so renaming either side
        // needs care.
        target.mTvNoChange = Utils.findRequiredViewAsType(source, R.id.tv_no_change, "field 'mTvNoChange'", TextView.class);
        // cardNoEdit, roomNoEd and mPositionEd are typed as CustomEdittext, so those IDs must be
        // that widget in the layout, not a plain EditText.
        target.cardNoEdit = Utils.findRequiredViewAsType(source, R.id.tv_no_change_num, "field 'cardNoEdit'", CustomEdittext.class);
        target.mDownSelect = Utils.findRequiredViewAsType(source, R.id.down_select, "field 'mDownSelect'", CheckBox.class);
        target.mCardNoContent = Utils.findRequiredViewAsType(source, R.id.cardNo_content, "field 'mCardNoContent'", RelativeLayout.class);
        target.mTogetherButId = Utils.findRequiredViewAsType(source, R.id.together_but_id, "field 'mTogetherButId'", Button.class);
        target.mSuopaiContainerId = Utils.findRequiredViewAsType(source, R.id.suopai_container_id, "field 'mSuopaiContainerId'", LinearLayout.class);
        target.mRoomNoTvChange = Utils.findRequiredViewAsType(source, R.id.room_no_tv_change, "field 'mRoomNoTvChange'", TextView.class);
        target.roomNoEd = Utils.findRequiredViewAsType(source, R.id.room_no_ed, "field 'roomNoEd'", CustomEdittext.class);
        target.mRoomNoContent = Utils.findRequiredViewAsType(source, R.id.roomNo_content, "field 'mRoomNoContent'", RelativeLayout.class);
        target.mRoomNoContainerId = Utils.findRequiredViewAsType(source, R.id.room_no_container_id, "field 'mRoomNoContainerId'", LinearLayout.class);
        target.mPositionEd = Utils.findRequiredViewAsType(source, R.id.position_ed, "field 'mPositionEd'", CustomEdittext.class);
        target.mTvNoTuijian = Utils.findRequiredViewAsType(source, R.id.tv_no_tuijian, "field 'mTvNoTuijian'", TextView.class);
        target.mReferrerEd = Utils.findRequiredViewAsType(source, R.id.referrer_ed, "field 'mReferrerEd'", EditText.class);
        target.mTuijianContent = Utils.findRequiredViewAsType(source, R.id.tuijian_content, "field 'mTuijianContent'", LinearLayout.class);
        target.mEditRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'mEditRemark'", EditText.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
        target.mCustomLoadingView = Utils.findRequiredViewAsType(source, R.id.custom_loading_view, "field 'mCustomLoadingView'", CustomLoadingView.class);
        // Both list containers must be NestFullListView in the layout for the type check to pass.
        target.mProJContainer = Utils.findRequiredViewAsType(source, R.id.proJContainer, "field 'mProJContainer'", NestFullListView.class);
        target.mTogetherListView = Utils.findRequiredViewAsType(source, R.id.together_list_view, "field 'mTogetherListView'", NestFullListView.class);
        target.mChangeRoomTv = Utils.findRequiredViewAsType(source, R.id.change_room_tv, "field 'mChangeRoomTv'", TextView.class);
        // mChangeProjBtn is bound as a RelativeLayout, so the layout view with this ID must be a
        // RelativeLayout or a subclass of it.
        target.mChangeProjBtn = Utils.findRequiredViewAsType(source, R.id.change_proj_btn, "field 'mChangeProjBtn'", RelativeLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version, or the fields below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be nulled first; a second unbind call
        // then finds null and throws IllegalStateException.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to its views, so code that runs
        // after unbind must not read them.
        target.mTvNoChange = null;
        target.cardNoEdit = null;
        target.mDownSelect = null;
        target.mCardNoContent = null;
        target.mTogetherButId = null;
        target.mSuopaiContainerId = null;
        target.mRoomNoTvChange = null;
        target.roomNoEd = null;
        target.mRoomNoContent = null;
        target.mRoomNoContainerId = null;
        target.mPositionEd = null;
        target.mTvNoTuijian = null;
        target.mReferrerEd = null;
        target.mTuijianContent = null;
        target.mEditRemark = null;
        target.mTvTotal = null;
        target.mTvCommit = null;
        target.mLayoutBottom = null;
        target.mCustomLoadingView = null;
        target.mProJContainer = null;
        target.mTogetherListView = null;
        target.mChangeRoomTv = null;
        target.mChangeProjBtn = null;
    }
}
