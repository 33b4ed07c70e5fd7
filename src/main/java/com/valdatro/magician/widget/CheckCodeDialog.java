/*
 * A two-field input dialog whose OK and cancel buttons report to a CheckCodeCallback. onCreate
 * inflates the layout, and initViews looks up the views and registers this dialog as their click
 * listener, so onClick depends on the fields that initViews sets. OK hands the telephone and
 * password text to the callback. Cancel dismisses and then notifies. The switch view opens a
 * MemberVerifyDialog built from the check list in MagicianUserInfo.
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

public class CheckCodeDialog extends AlertDialog implements View.OnClickListener{
    private Context context;
    private EditText telephoneEdit;
    private EditText passwordEdit;
    private Button cancelButton;
    private Button okButton;
    private TextView titleView;
    private TextView switchView;
    CheckCodeCallback callback;
    /**
     * Holds the telephone text at index 0 and the password text at index 1. The same array
     * instance is overwritten and passed again on every OK click.
     */
    private String[] inputValues = new String[2];
    /**
     * Defaults to empty, so the two-argument constructor leaves the brackets in the title empty.
     */
    private String accountName = "";
    public CheckCodeDialog(Context context,CheckCodeCallback callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;
    }

    public CheckCodeDialog(Context context,CheckCodeCallback callback,String accountName) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;
        this.accountName = accountName;
    }
    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by identity with the fields set in initViews. With
        // a null callback, neither cancel nor OK does anything, not even dismiss.
        if(v == cancelButton){
            if(callback != null){
                dismiss();
                callback.onNegitiveBtnClick();
            }
        }else if(v == okButton){
            if(callback != null){
                inputValues[0] = telephoneEdit.getText().toString();
                inputValues[1] = passwordEdit.getText().toString();
                // OK does not dismiss the dialog, so the callback decides whether it closes.
                callback.onPostBtnClick(inputValues);
            }
        }else if (v == switchView){
            // The list dialog opens only when a check list exists. Each click builds a new
            // MemberVerifyDialog and stores it in listDialog.
            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() != null){
                listDialog = new MemberVerifyDialog(context,new AuthItemClickListener(this), MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList());
                listDialog.show();
            }
        }
    }
    MemberVerifyDialog listDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_code_dialog);
        initViews();
    }

    private void initViews(){
        switchView = (TextView)findViewById(R.id.switch_id);
        telephoneEdit = (EditText)findViewById(R.id.telephone_id);
        passwordEdit = (EditText)findViewById(R.id.password_id);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        okButton = (Button)findViewById(R.id.btn_ok);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts inside this AlertDialog bring up the
        // soft keyboard. The input mode then keeps the keyboard shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText("当前为["+accountName+"]授权");
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        switchView.setOnClickListener(this);
        // Touches outside the dialog do not cancel it, so it closes only through the buttons.
        setCanceledOnTouchOutside(false);
    }
}
