package com.valdatro.magician.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.TegetherCardListBean;
import com.valdatro.magician.utils.ToastMessages;

/**
 * Confirm button for one card row. It hands this row's three text views to the activity, then
 * requests the technician info.
 */
class TechCardConfirmClickListener implements View.OnClickListener {
    final TogetherCardAdapter outer;
    final TextView firstView;
    final TextView secondView;
    final TextView thirdView;
    final EditText techNumberEdit;
    final TegetherCardListBean techCardBean;

    TechCardConfirmClickListener(TogetherCardAdapter togetherCardAdapter,
                                 TextView textView1, TextView textView2, TextView textView3,
                                 EditText editText, TegetherCardListBean techCard) {
        outer = togetherCardAdapter;
        firstView = textView1;
        secondView = textView2;
        thirdView = textView3;
        techNumberEdit = editText;
        techCardBean = techCard;
    }

    @Override
    public void onClick(View v) {
        // The views are assigned before requestTechInfo, so the activity holds this row's views
        // when the request is made.
        outer.activity.techInfoText = firstView;
        outer.activity.techMsgText = secondView;
        outer.activity.techLevelText = thirdView;

        // An empty tech number shows a toast and sends nothing. The entered number is passed as
        // the second argument.
        if (!TextUtils.isEmpty(techNumberEdit.getText().toString())) {
            outer.activity
                    .requestTechInfo(techCardBean.getTech_way(),
                            techNumberEdit.getText().toString(),
                            outer.activity.cardNo,
                            techCardBean.getSex(),
                            techCardBean.getTechTel(),
                            outer.activity.commodityId,
                            techCardBean.getLevel());
        } else {
            ToastMessages.showCustomMessage("请输入技师工号");
        }
    }
}
