/*
 * Adapts PayBillActivity's callback interfaces to one typed success hook. Every forward looks up
 * the front activity at call time and builds a fresh handler for it, so no state is kept between
 * calls, and events are dropped while another screen is in front.
 */
package com.valdatro.magician.activities;

import android.app.Activity;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.callbacks.OverOrderCallback;
import com.valdatro.magician.utils.ToastMessages;

/**
 * Typed result callback of PayBillActivity, given to its AccountSettler (settle reply) and to its
 * CheckUserDialog. A settle success goes to onSucceed, a failure to onCancel; the confirm and
 * print outcomes and the dialog buttons are handled as PayBillCallback and PayBillAuthCallback
 * do for the pay-bill screen that is showing.
 */
public abstract class JsonCallback<T> implements OverOrderCallback, CheckCodeCallback {

    /**
     * Receives the settle reply, cast to T by OverOrderSucess; the subclass decides what to do
     * with it.
     */
    public abstract void onSucceed(T response);

    /**
     * By default shows the reason's message as a toast; subclasses may override this.
     */
    public void onError(ExceptionReason reason) {
        ToastMessages.showCustomMessage(reason.getMessage());
    }

    public void onCancel() {
        // Only the loading view is dismissed, and only if a PayBillActivity is in front; otherwise
        // nothing happens.
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            activity.mCustomLoadingView.dismiss();
        }
    }

    private static PayBillActivity payBillActivity() {
        // Gives null when the front activity is another screen or is null, since instanceof is
        // false for null.
        Activity activity = AppLoader.getInstance().getCurrentActivity();
        return activity instanceof PayBillActivity ? (PayBillActivity) activity : null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int OverOrderSucess(Object object) {
        // The cast is unchecked, so an object of the wrong type is not caught here but where the
        // subclass's onSucceed uses it.
        onSucceed((T) object);
        return 0;
    }

    @Override
    public int OverOrderFail(Object object) {
        onCancel();
        return 0;
    }

    @Override
    public int OverOrderPosive(Object object) {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillCallback(activity).OverOrderPosive(object);
        }
        return 0;
    }

    @Override
    public int OverOrderPrint(Object object) {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillCallback(activity).OverOrderPrint(object);
        }
        return 0;
    }

    @Override
    public void onPostBtnClick(String[] code) {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillAuthCallback(activity).onPostBtnClick(code);
        }
    }

    @Override
    public void onNegitiveBtnClick() {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillAuthCallback(activity).onNegitiveBtnClick();
        }
        // Runs after the forward and even when no PayBillActivity is found, so a negative click
        // always reaches onCancel.
        onCancel();
    }

    @Override
    public void onSendCode(String mobile) {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillAuthCallback(activity).onSendCode(mobile);
        }
    }

    @Override
    public void onAuthOp(Object op) {
        PayBillActivity activity = payBillActivity();
        if (activity != null) {
            new PayBillAuthCallback(activity).onAuthOp(op);
        }
    }
}
