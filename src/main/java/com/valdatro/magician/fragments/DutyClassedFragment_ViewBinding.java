/*
 * Binds and unbinds DutyClassedFragment's listId field for ButterKnife. The constructor looks up
 * list_id in the given view and casts it to PullToRefreshListView, and unbind sets the field back
 * to null. unbind can run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.valdatro.magician.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshListView;

public class DutyClassedFragment_ViewBinding implements Unbinder {

    private DutyClassedFragment target;

    @UiThread
    public DutyClassedFragment_ViewBinding(DutyClassedFragment target, View source) {
        this.target = target;

        target.listId = Utils.findRequiredViewAsType(source, R.id.list_id, "field 'listId'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyClassedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listId = null;
    }
}
