/*
 * Handles the confirm button on a together card row: it points the activity's tech text fields at
 * this row and asks the activity to look up the tech by the typed number.
 */
package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.utils.ToastMessages;

class TechCardConfirmClickListener implements View.OnClickListener {
    final TogetherCardAdapter adapter;
    final TextView infoView;
    final TextView hintView;
    final TextView confirmView;
    final EditText techNumberEdit;
    final TegetherCardListBean techCardBean;

    TechCardConfirmClickListener(TogetherCardAdapter togetherCardAdapter,
                                 TextView infoView, TextView hintView, TextView confirmView,
                                 EditText editText, TegetherCardListBean techCard) {
        adapter = togetherCardAdapter;
        this.infoView = infoView;
        this.hintView = hintView;
        this.confirmView = confirmView;
        techNumberEdit = editText;
        techCardBean = techCard;
    }

    @Override
    public void onClick(View v) {
        // The views are assigned before the input is checked, so even an empty number redirects
        // the activity's fields to this row.
        adapter.activity.techInfoText = infoView;
        adapter.activity.techMsgText = hintView;
        adapter.activity.techLevelText = confirmView;

        // Only the tech number is required. The row's tech way, sex, phone and level and the
        // activity's card number and commodity id are sent with it.
        if (!TextUtils.isEmpty(techNumberEdit.getText().toString())) {
            adapter.activity
                    .requestTechInfo(techCardBean.getTech_way(),
                            techNumberEdit.getText().toString(),
                            adapter.activity.cardNo,
                            techCardBean.getSex(),
                            techCardBean.getTechTel(),
                            adapter.activity.commodityId,
                            techCardBean.getLevel());
        } else {
            // With no number typed, only a toast is shown and no request is made.
            ToastMessages.showCustomMessage("请输入技师工号");
        }
    }
}
