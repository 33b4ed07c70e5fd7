/*
 * Dialog with a cancel button and two operation buttons, each reported to an AuthDialogListener.
 * Views are looked up in onCreate after setContentView. When a texts array was given, initViews
 * copies it onto the buttons and the title; otherwise the layout's own labels stay. onClick tells
 * the buttons apart by comparing the clicked view with the stored button fields.
 */
package com.valdatro.magician.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.AuthDialogListener;

public class ThreeButtonDialog extends AlertDialog implements
        android.view.View.OnClickListener {
    private Context context;
    private AuthDialogListener callback;
    private Button cancelButton,operation1Button,operation2Button;
    private TextView titleView;
    private String[] buttonTexts;

    /**
     * Keeps the layout's labels and title, because buttonTexts stays null.
     */
    public ThreeButtonDialog(Context context, AuthDialogListener callback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;

    }

    public ThreeButtonDialog(Context context, AuthDialogListener callback, String[] texts) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = callback;
        this.buttonTexts = texts;

    }

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        operation1Button = (Button) findViewById(R.id.button_id1);
        operation2Button = (Button) findViewById(R.id.button_id2);
        titleView = (TextView) findViewById(R.id.title);
        // texts: cancel, operation 1, operation 2, title
        if (buttonTexts != null && buttonTexts.length > 0) {
            cancelButton.setText(buttonTexts[0]);
            operation1Button.setText(buttonTexts[1]);
            operation2Button.setText(buttonTexts[2]);
            // An empty title text hides the title with INVISIBLE, which keeps its space in the
            // layout.
            if(TextUtils.isEmpty(buttonTexts[3])) {
                titleView.setVisibility(View.INVISIBLE);
            }else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(buttonTexts[3]);
            }
        }
        cancelButton.setOnClickListener(this);
        operation1Button.setOnClickListener(this);
        operation2Button.setOnClickListener(this);

    }

    @Override
    public void onClick(View arg0) {
        // Cancel dismisses and notifies only when a callback is set. The operation buttons dismiss
        // in every case, after notifying.
        if (arg0 == cancelButton) {
            if (callback != null) {
                this.dismiss();
                callback.clickCancel();
            }
        }else if (arg0 == operation1Button) {
            if (callback != null) {
                callback.clickOperation1();
            }
                this.dismiss();

        }else if (arg0 == operation2Button) {
            if (callback != null){
                callback.clickOperation2();
            }
            this.dismiss();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.second_operation_layout);
        initViews();

    }
}
