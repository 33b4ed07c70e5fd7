/*
 * Binds PackageModActivity's three view fields to views looked up by id under a root view, which
 * defaults to the window's decor view; a missing view or a wrong type fails in the required-view
 * lookup. unbind clears those fields and the stored target.
 */
package com.valdatro.magician.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdatro.magician.R;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.NestFullListView;

public class PackageModActivity_ViewBinding implements Unbinder {
    private PackageModActivity target;

    @UiThread
    public PackageModActivity_ViewBinding(PackageModActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageModActivity_ViewBinding(PackageModActivity target, View source) {
        this.target = target;

        target.mProJContainer = Utils.findRequiredViewAsType(source, R.id.proJContainer, "field 'mProJContainer'", NestFullListView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", CustomLoadingView.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageModActivity target = this.target;
        // The target is cleared first, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProJContainer = null;
        target.mLoadingView = null;
        target.mConfirmBtn = null;
    }
}
