/*
 * Verification-code dialog: it shows the phone number the code was sent to and an input field, and
 * forwards each button press to a CheckCodeCallback. Views exist only after onCreate has inflated
 * the layout and run initViews, so onClick relies on fields set there. The switch link opens a
 * MemberVerifyDialog built from the user-info singleton's check list.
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

public class CheckUserDialog extends AlertDialog implements android.view.View.OnClickListener {   
    private Button cancelButton, okButton;
    public Button sendCodeButton;
    private EditText checkCodeInput;
    private TextView titleView, switchTextView;
    
    private Context context;
    CheckCodeCallback callback;
    MemberVerifyDialog checkListDialog;
    /**
     * A one-element array reused on every OK click, so each onPostBtnClick call receives the same
     * array holding the latest input.
     */
    private String[] codeResult = new String[1];
    
    /**
     * Shown after the title prefix. It stays empty when the two-argument constructor is used.
     */
    private String phoneNumber = "";

    public CheckUserDialog(Context context, CheckCodeCallback callback) {   
        super(context, R.style.MyDialog);   
         this.context = context;   
         this.callback = callback;
    }   
    
    public CheckUserDialog(Context context, CheckCodeCallback callback, String phone) {   
        super(context, R.style.MyDialog);   
         this.context = context;   
         this.callback = callback;  
         this.phoneNumber = phone;
    }   
    
      
    @Override   
    public void onClick(View v) {   
         // Cancel dismisses and notifies only when a callback is present. With a null callback the
         // click has no effect.
         if (v == cancelButton) {   
             if(callback != null) {  
                dismiss();
                callback.onNegitiveBtnClick();   
             }   
         }   
         else if(v ==  okButton) {  
            if (callback != null) {
                // The input is read at click time, so the callback gets whatever is typed at that
                // moment.
                codeResult[0] = checkCodeInput.getText().toString();
                callback.onPostBtnClick(codeResult);   
            }
         }   
         else if (v == switchTextView) {
            // The member dialog opens only when the singleton has a non-null check list. Otherwise
            // the switch link does nothing.
            if (MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() != null) {
                checkListDialog = new MemberVerifyDialog(context, new AuthDialogClickListener(this), 
                    MagicianUserInfo.getInstance(AppLoader.getInstance()).getmCheckList());
                checkListDialog.show();
            }
		}
        else if (v == sendCodeButton) {
		    if (callback != null) {
                // Sends the current input text with the send request, not the phone number field.
                callback.onSendCode(checkCodeInput.getText().toString());
            }
		}
    }   
      
    @Override   
    public void onCreate(Bundle savedInstanceState) {   
         super.onCreate(savedInstanceState);   
         this.setContentView(R.layout.check_user_dialog);   
         // Must follow setContentView, because every findViewById in initViews searches that
         // layout.
         initViews();
    }   
    
    private void initViews(){ 
        sendCodeButton = (Button) findViewById(R.id.send_code_but_id);
        switchTextView = (TextView) findViewById(R.id.switch_id);
        checkCodeInput = (EditText) findViewById(R.id.checkcode_id);
                 
        cancelButton = (Button) findViewById(R.id.btn_cancel);   
        okButton = (Button) findViewById(R.id.btn_ok);   
        titleView = (TextView) findViewById(R.id.title);   
        // The title prefix reads "verification code sent to:" followed by the phone number.
        titleView.setText("验证码发至：" + this.phoneNumber);
        
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditText take the soft keyboard. The
        // next line makes the keyboard show as soon as the dialog opens.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                
        cancelButton.setOnClickListener(this);   
        okButton.setOnClickListener(this);   
        switchTextView.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        
        // Touches outside the dialog do not close it, so it closes only through the buttons or
        // other dialog cancel paths.
        setCanceledOnTouchOutside(false);
    }
}
