/*
 * Butter Knife binding that fills ExchangeTechActivity.hintLl from the view tree and clears it
 * again on unbind.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;

public class ExchangeTechActivity_ViewBinding implements Unbinder {
    private ExchangeTechActivity target;

    @UiThread
    public ExchangeTechActivity_ViewBinding(ExchangeTechActivity target) {
        // When no root view is given, it searches the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeTechActivity_ViewBinding(ExchangeTechActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if hint_ll is missing from the source view or is not a
        // LinearLayout.
        target.hintLl = Utils.findRequiredViewAsType(source, R.id.hint_ll, "field 'hintLl'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ExchangeTechActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.hintLl = null;
    }
}
