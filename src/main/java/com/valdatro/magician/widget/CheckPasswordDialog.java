/*
 * Dialog that asks for a check code and reports the user's choice to a CheckCodeCallback. onCreate
 * sets the layout and binds the views, and onClick sorts clicks by view identity: cancel dismisses
 * and notifies, OK passes the typed code, and the switch text opens a MemberVerifyDialog listing
 * the stored check list. Picks in that list come back through AuthItemListener, which closes the
 * list and calls onAuthOp on the same callback.
 */
package com.valdatro.magician.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.CheckCodeCallback;
import com.valdatro.magician.utils.MagicianUserInfo;

public class CheckPasswordDialog extends AlertDialog implements android.view.View.OnClickListener {
    private Context context;
    /**
     * A one-slot array reused for every OK click: the callback receives the same array each time,
     * with slot 0 overwritten by the latest text.
     */
    private String[] codeHolder = new String[1];
    CheckCodeCallback callback;
    private Button okButton;
    private TextView switchView;
    private EditText codeEdit;
    private Button cancelButton;
    /**
     * Package-private so AuthItemListener can dismiss it; each switch click replaces it with a new
     * dialog.
     */
    MemberVerifyDialog checkListPopup;

    public CheckPasswordDialog(Context context, CheckCodeCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;
    }

    public void onClick(View view) {
        if(view == this.cancelButton) {
            // With no callback, a cancel click does nothing, not even dismiss.
            if(this.callback != null) {
                this.dismiss();
                this.callback.onNegitiveBtnClick();
            }
        } else if(view == this.okButton) {
            // The OK click does not dismiss the dialog here.
            if(this.callback != null) {
                this.codeHolder[0] = this.codeEdit.getText().toString();
                this.callback.onPostBtnClick(this.codeHolder);
            }
        } else if(view == this.switchView && MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() != null) {
            this.checkListPopup = new MemberVerifyDialog(this.context, new AuthItemListener(this), MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList());
            this.checkListPopup.show();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.check_password_dialog);
        this.initViews();
    }

    private void initViews() {
        this.codeEdit = (EditText)this.findViewById(R.id.checkcode_id);
        this.switchView = (TextView)this.findViewById(R.id.switch_id);
        this.cancelButton = (Button)this.findViewById(R.id.btn_cancel);
        this.okButton = (Button)this.findViewById(R.id.btn_ok);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the code field take soft keyboard input, and the
        // next line asks for the keyboard to be shown with the window.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.switchView.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);

    }
}
