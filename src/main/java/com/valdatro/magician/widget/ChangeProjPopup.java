/*
 * Shows a centred popup that compares an old and a new project, each with its name and formatted
 * price, under a reason text, and reports the user's choice through ButtonCallback. The
 * constructor dims the activity window to half alpha, then builds and shows the popup with outside
 * touches disabled. Only after that does it bind the data into the inflated views. The button
 * listeners are separate classes that reach back into the package-private popup and callback
 * fields to dismiss the popup and notify the caller.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.ChangeProjChargeBean;
import com.valdatro.magician.utils.WindowUtils;

public class ChangeProjPopup {

    CustomPopupWindow popup;
    private Activity activity;
    final ButtonCallback callback;

    public ChangeProjPopup(Activity activity, View clickView, ChangeProjChargeBean changeProjChargeBean, ButtonCallback callback) {
        this.callback = callback;
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.change_proj_compare, null);
        // measure(0, 0) passes UNSPECIFIED specs, so the content sizes itself freely before it is
        // shown.
        contentView.measure(0, 0);
        int[] location = new int[2];
        clickView.getLocationOnScreen(location);

        WindowUtils.setWindowAlpha(activity, 0.5f);
        // 创建并显示popWindow
        popup = new CustomPopupWindow.PopupBuilder(activity)
                .setView(contentView)
                .setOnDissmissListener(new DismissAlphaListener(this, activity))
                .setOutsideTouchable(false)
                .create()
                .showAtLocation(clickView, Gravity.CENTER, 0, 0);
        bindData(contentView, clickView, changeProjChargeBean);
    }

    private void bindData(View contentView, View v, ChangeProjChargeBean b) {
        Button correctBut = (Button) contentView.findViewById(R.id.positiveButton_01);
        Button cancelBut = (Button) contentView.findViewById(R.id.negativeButton_01);
        TextView messageView = (TextView) contentView.findViewById(R.id.message_tv);
        TextView oldInfoTv = (TextView) contentView.findViewById(R.id.old_info_tv);
        TextView newInfoTv = (TextView) contentView.findViewById(R.id.new_info_tv);
        // With a null bean the layout's default texts stay in place and neither button gets a
        // click listener.
        if (b != null) {
            messageView.setText(b.getReason());
            // The price is formatted through the money_fomat string resource and appended directly
            // after the project name, behind the 原项目 (old project) prefix.
            oldInfoTv.setText("原项目：" + b.getOld_proj_name() + activity.getResources().getString(R.string.money_fomat, b.getOld_price()));
            newInfoTv.setText("新项目：" + b.getNew_proj_name() + activity.getResources().getString(R.string.money_fomat, b.getNew_price()));
            correctBut.setOnClickListener(new ChangeProjPopupConfirmClickListener(this));
            cancelBut.setOnClickListener(new PopupCancelListener(this));
        }
    }

    public interface ButtonCallback{
        public void onConfirmButtonclick();
        public void onCancelButtonclick();
    }
}
