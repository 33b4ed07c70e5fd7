/*
 * Connects and releases the seven ButterKnife-annotated fields of UnDutyClassFragment. The
 * constructor looks up each view by id in source and assigns it with the given type, and unbind
 * sets every one back to null.
 */
package com.valdatro.magician.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class UnDutyClassFragment_ViewBinding implements Unbinder {
    private UnDutyClassFragment target;

    @UiThread
    public UnDutyClassFragment_ViewBinding(UnDutyClassFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field given here.
        target.paywayListId = Utils.findRequiredViewAsType(source, R.id.payway_list_id, "field 'paywayListId'", GridView.class);
        target.currentMoneyEdId = Utils.findRequiredViewAsType(source, R.id.current_money_ed_id, "field 'currentMoneyEdId'", EditText.class);
        target.upBusyId = Utils.findRequiredViewAsType(source, R.id.up_busy_id, "field 'upBusyId'", EditText.class);
        target.acceptClassCbId = Utils.findRequiredViewAsType(source, R.id.accept_class_cb_id, "field 'acceptClassCbId'", CheckBox.class);
        target.dutyPersionEdId = Utils.findRequiredViewAsType(source, R.id.duty_persion_ed_id, "field 'dutyPersionEdId'", EditText.class);
        target.dutyPasswordEdId = Utils.findRequiredViewAsType(source, R.id.duty_password_ed_id, "field 'dutyPasswordEdId'", EditText.class);
        target.operationChildId = Utils.findRequiredViewAsType(source, R.id.operation_child_id, "field 'operationChildId'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnDutyClassFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbinding.
        target.paywayListId = null;
        target.currentMoneyEdId = null;
        target.upBusyId = null;
        target.acceptClassCbId = null;
        target.dutyPersionEdId = null;
        target.dutyPasswordEdId = null;
        target.operationChildId = null;
    }
}
