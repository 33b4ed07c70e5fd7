/*
 * Butter Knife binding that assigns DutyClassDetailActivity's eleven annotated TextView fields
 * from a view tree and clears them again in unbind. The one-argument constructor binds against the
 * activity window's decor view. Each lookup is required, so a missing view or one of the wrong
 * type fails with an exception that names the field. unbind may run only once, because the first
 * call clears target.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class DutyClassDetailActivity_ViewBinding implements Unbinder {
    private DutyClassDetailActivity target;

    @UiThread
    public DutyClassDetailActivity_ViewBinding(DutyClassDetailActivity target) {
        // The decor view is the window's root, so views set by setContentView are found beneath
        // it; setContentView must therefore have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DutyClassDetailActivity_ViewBinding(DutyClassDetailActivity target, View source) {
        this.target = target;

        target.busyTimeId = Utils.findRequiredViewAsType(source, R.id.busy_time_id, "field 'busyTimeId'", TextView.class);
        target.classTimeId = Utils.findRequiredViewAsType(source, R.id.class_time_id, "field 'classTimeId'", TextView.class);
        target.huizongId = Utils.findRequiredViewAsType(source, R.id.huizong_id, "field 'huizongId'", TextView.class);
        target.hejiId = Utils.findRequiredViewAsType(source, R.id.heji_id, "field 'hejiId'", TextView.class);
        target.currentClassId = Utils.findRequiredViewAsType(source, R.id.current_class_id, "field 'currentClassId'", TextView.class);
        target.currentClassMakeId = Utils.findRequiredViewAsType(source, R.id.current_class_make_id, "field 'currentClassMakeId'", TextView.class);
        target.upBusyId = Utils.findRequiredViewAsType(source, R.id.up_busy_id, "field 'upBusyId'", TextView.class);
        target.acceptClassId = Utils.findRequiredViewAsType(source, R.id.accept_class_id, "field 'acceptClassId'", TextView.class);
        target.currentClassMoneyId = Utils.findRequiredViewAsType(source, R.id.current_class_money_id, "field 'currentClassMoneyId'", TextView.class);
        target.backMoneyId = Utils.findRequiredViewAsType(source, R.id.back_money_id, "field 'backMoneyId'", TextView.class);
        target.dutyClassPriceId = Utils.findRequiredViewAsType(source, R.id.duty_class_price_id, "field 'dutyClassPriceId'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyClassDetailActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding also drops its own reference to the activity.
        this.target = null;

        // After this, the activity must not use these fields, since each one is now null.
        target.busyTimeId = null;
        target.classTimeId = null;
        target.huizongId = null;
        target.hejiId = null;
        target.currentClassId = null;
        target.currentClassMakeId = null;
        target.upBusyId = null;
        target.acceptClassId = null;
        target.currentClassMoneyId = null;
        target.backMoneyId = null;
        target.dutyClassPriceId = null;
    }
}
