package com.valdatro.magician.activities;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * Dismiss listener of PayBillActivity's popups. It holds its owner weakly and, when the popup
 * closes while the owner is still alive, calls onTypedMethodCallback with the owner and the int
 * it was created with.
 */
public abstract class WeakMethod<T> implements PopupWindow.OnDismissListener {
    private final WeakReference<T> ownerRef;
    private final int param;

    public WeakMethod(T owner) {
        this(owner, 0);
    }

    public WeakMethod(T owner, int param) {
        this.ownerRef = new WeakReference<T>(owner);
        this.param = param;
    }

    /** Overridden by callers that do not need the int. */
    public void onTypedMethodCallback(T owner) {
    }

    public void onTypedMethodCallback(T owner, int param) {
        onTypedMethodCallback(owner);
    }

    @Override
    public void onDismiss() {
        T owner = ownerRef.get();
        if (owner != null) {
            onTypedMethodCallback(owner, param);
        }
    }
}
