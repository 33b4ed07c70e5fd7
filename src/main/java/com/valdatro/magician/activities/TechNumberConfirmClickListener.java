/*
 * Handles the confirm button on a together card row that asks for both a tech number and a phone
 * check. After the input is checked, it points the activity's tech text fields at this row and
 * asks the activity to look up the tech.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;

class TechNumberConfirmClickListener implements View.OnClickListener {
    final TogetherCardAdapter adapter;
    final EditText techNumberEdit;
    final EditText phoneEdit;
    final TextView hintView;
    final TextView infoView;
    final TextView confirmView;
    final TegetherCardListBean techCardBean;

    TechNumberConfirmClickListener(TogetherCardAdapter togetherCardAdapter, EditText techNumberEdit, EditText phoneEdit, TextView hintView, TextView infoView, TextView confirmView, TegetherCardListBean techCard) {
        adapter = togetherCardAdapter;
        this.techNumberEdit = techNumberEdit;
        this.phoneEdit = phoneEdit;
        this.hintView = hintView;
        this.infoView = infoView;
        this.confirmView = confirmView;
        techCardBean = techCard;
    }

    @Override
    public void onClick(View arg0) {
        // The tech number is always required.
        if (TextUtils.isEmpty(techNumberEdit.getText().toString())) {
            ToastMessages.showCustomMessage("请输入技师工号");
        } else if (TextUtils.isEmpty(phoneEdit.getText().toString()) && MagicianUserInfo.getInstance(AppLoader.getInstance()).getSavePreInfo().getPre_type() == 0) {
            ToastMessages.showCustomMessage("请输入手机号后四位");
        } else {
            // The views are assigned only after validation passes, so a rejected tap leaves the
            // activity's views untouched. The tech number text is passed as the second argument.
            adapter.activity.techMsgText = hintView;
            adapter.activity.techInfoText = infoView;
            adapter.activity.techLevelText = confirmView;

            adapter.activity.requestTechInfo(techCardBean.getTech_way(),
                    techNumberEdit.getText().toString(),
                    adapter.activity.cardNo,
                    techCardBean.getSex(),
                    techCardBean.getTechTel(),
                    adapter.activity.commodityId,
                    techCardBean.getLevel());
        }
    }
}
