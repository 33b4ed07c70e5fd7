package com.valdatro.magician.activities;

import android.text.TextUtils;

import com.valdatro.magician.bean.MemberListNewBean;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.info.DiscountTypeInfo;
import com.valdatro.magician.widget.DiscountPopup;
import com.valdatro.magician.widget.SearchMemberPopup;

/**
 * Typed callback of PayBillActivity's dialogs and popups. It keeps the activity and two ints from
 * its creation (e.g. auth type and member id) and hands them back with the result to
 * onTypedSuccess. A chosen member arrives as a one-element MemberListNewBean[], a confirmed
 * discount as a one-element DiscountTypeInfo[]. The check dialogs' input starts the request the
 * screen makes for them (member auth for the two-field code dialog, paying with the password for
 * the one-field password dialog); their replies are handled by the screen's NetResultHandler.
 */
public abstract class MultiTypeCallback<T> implements CheckCodeCallback, SearchMemberPopup.MemberSelectListener,
        DiscountPopup.OnPostDiscountListener {
    protected final PayBillActivity activity;
    protected final int params1;
    protected final int params2;

    public MultiTypeCallback(PayBillActivity activity, int params1, int params2) {
        this.activity = activity;
        this.params1 = params1;
        this.params2 = params2;
    }

    public abstract void onTypedSuccess(T response, int params1, int params2);

    public void onCancel() {
        activity.mCustomLoadingView.dismiss();
    }

    @Override
    public void onPostBtnClick(String[] input) {
        if (input.length >= 2) {
            new PayBillMemberAuthListener(activity, params1, params2).onPostBtnClick(input);
        } else {
            new PayBillPasswordCallback(activity).onPostBtnClick(input);
        }
    }

    @Override
    public void onNegitiveBtnClick() {
        onCancel();
    }

    /**
     * The code and password dialogs send no code, so this request is ignored.
     */
    @Override
    public void onSendCode(String mobile) {
    }

    @Override
    public void onAuthOp(Object op) {
        new PayBillPasswordCallback(activity).onAuthOp(op);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onpostclick(MemberListNewBean memberListNewBean) {
        onTypedSuccess((T) new MemberListNewBean[] { memberListNewBean }, params1, params2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onpostclick(String reason, double sum, int type, double rate) {
        new PayBillDiscountCallback(activity).onpostclick(reason, sum, type, rate);
        DiscountTypeInfo info = new DiscountTypeInfo();
        info.setModify_reason(reason);
        info.setModify_amount(sum);
        info.setOnlyFigure(TextUtils.isEmpty(reason));
        onTypedSuccess((T) new DiscountTypeInfo[] { info }, params1, params2);
    }
}
