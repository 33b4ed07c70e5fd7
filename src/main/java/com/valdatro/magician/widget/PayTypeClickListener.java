/*
 * Routes a pay click to the step that fits the pay type currently chosen in the shared pay-commit
 * store. The type's title is looked up by the stored pay type value. Titles containing the
 * member-card text open a MemberCardDialog, and titles containing the cash text submit at once.
 * Other types with a non-empty code URL open a QrCodePopup, and the rest submit directly. Each
 * dialog is created on first need and kept on the selection view for reuse.
 */
package com.valdatro.magician.widget;

import android.text.TextUtils;
import android.view.View;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.PayTypeBean;
import com.valdatro.magician.cache.PayCommitStore;

class PayTypeClickListener implements View.OnClickListener {
    final PayOrderSelectView selectView;

    PayTypeClickListener(PayOrderSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v) {
        // The stored pay type must be a key of the pay type list; a missing entry gives null, and
        // getTitle then throws.
        String name = ((PayTypeBean) PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo()
                .getPayTypeList()
                .get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                        .getPaycommitInfo().getPayType()))
                .getTitle();
        // The member-card check comes first, so a title that contains both the member-card and the
        // cash text opens the dialog and does not submit.
        if(name.contains("会员卡")) {
            selectView.dissmiss();
            if(selectView.cashSelector == null)
                selectView.cashSelector = new MemberCardDialog(selectView.activity,selectView.container,
                        selectView);
            selectView.cashSelector.show();
        } else if(name.contains("现金"))
            selectView.commitPayment();
        else if(!TextUtils.isEmpty(((PayTypeBean) PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                .getPaycommitInfo().getPayTypeList()
                .get(PayCommitStore.getInstance(AppLoader.getInstance()).getNewdatas()
                        .getPaycommitInfo().getPayType())).getCode_url())) {
            selectView.dissmiss();
            if(selectView.balanceSelector == null)
                selectView.balanceSelector = new QrCodePopup(selectView.activity
                        ,selectView.container,
                        selectView);
            selectView.balanceSelector.show();
        } else
            selectView.commitPayment();
    }
}
