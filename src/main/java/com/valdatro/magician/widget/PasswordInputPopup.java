/*
 * Full-screen popup asking for a password. The constructor inflates the layout, wires both buttons
 * to onClick, schedules the keyboard toggle and sets the activity window to half alpha. Cancel
 * dismisses; confirm rejects an empty field with a toast and otherwise hands the text to
 * OnPostPasswordListener.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.WindowUtils;

/**
 * 弹出输入密码框
 *
 */
public class PasswordInputPopup extends PopupWindow implements android.view.View.OnClickListener {
    Handler handler = new Handler();
    final Activity activity;
    /**
     * Found in the constructor; onClick reads it on every confirm.
     */
    private final CustomEdittext passwordEdit;
    private View contentView;
    OnPostPasswordListener listener;

    public PasswordInputPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.password_input_layout, null);
        Button positiveButton = (Button) contentView.findViewById(R.id.positiveButton_01);
        Button negativeButton = (Button) contentView.findViewById(R.id.negativeButton_01);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        passwordEdit = (CustomEdittext) contentView.findViewById(R.id.edit_key);
        showKeyboardDelayed();
        // The window alpha changes when the popup is constructed, before it is shown.
        WindowUtils.setWindowAlpha(activity, 0.5f);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
    }

    /**
     * Buttons are told apart by view id; confirm does not dismiss the popup here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.negativeButton_01:
                dismiss();
                break;
            case R.id.positiveButton_01:
                // Only an empty field is rejected; text made of spaces passes.
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    ToastMessages.showCustomMessage("请输入密码");
                    return;
                }
                if (listener != null) {
                    listener.onpostclick(passwordEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * 输入密码回调接口
     */
    public interface OnPostPasswordListener {
        void onpostclick(String password);

    }

    public void setOnPostBtnClickListener(PasswordInputPopup.OnPostPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * ShowKeyboardRunnable runs 200 ms later on a Handler for the constructing thread and toggles
     * the keyboard for the stored activity.
     */
    private void showKeyboardDelayed() {
        (new Handler()).postDelayed(new ShowKeyboardRunnable(this), 200L);
    }

}
