/*
 * Dialog that asks whether to continue paying unfinished orders, lists them, and returns the
 * chosen one through AuthDialogListener. The constructors only store the context, callback, items
 * and optional button texts. Views are looked up and wired in onCreate, so they exist only once
 * the dialog has been created. When exactly one item is passed, it is preselected, so confirm
 * works without a tap; otherwise selectedItem stays null until something sets it.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.UnpayItemAdapter;
import com.valdatro.magician.bean.UnpayItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

public class UnpayDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private Button btnCancel, btnOk ,btnExtra;
    private ListView listView;
    private TextView titleView;
    private AuthDialogListener callback;
    UnpayItemAdapter adapter;
    ArrayList<UnpayItemBean> items;
    /**
     * The item passed to clickItem on confirm. While it is null, confirm only shows a toast.
     */
    UnpayItemBean selectedItem;
    private String[] buttonTexts;
    public UnpayDialog(Context context, AuthDialogListener mCallback) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = mCallback;
    }

    public UnpayDialog(Context context, AuthDialogListener mCallback, ArrayList<UnpayItemBean> items) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = mCallback;
        this.items = items;
        if (items != null && items.size() == 1)
            selectedItem = items.get(0);
    }

    public UnpayDialog(Context context, AuthDialogListener mCallback, ArrayList<UnpayItemBean> items, String[] buttonTexts) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callback = mCallback;
        this.items = items;
        if (items != null && items.size() == 1)
            selectedItem = items.get(0);
        this.buttonTexts = buttonTexts;
    }

    @Override
    public void onClick(View view) {
        // Without a callback, cancel neither dismisses the dialog nor notifies anyone.
        if (view == btnCancel) {
            if (callback != null) {
                this.dismiss();
                callback.clickCancel();
            }
        } else if (view == btnOk) {
            // Confirm without a selection shows a toast (select at least one item) and keeps the
            // dialog open. With a selection, the callback runs before the dismiss.
            if (callback != null) {
                if (selectedItem == null) {
                    ToastMessages.showCustomMessage("请至少选中一项");
                } else {
                    callback.clickItem(selectedItem);
                    this.dismiss();
                }
            }

        }else if(view == btnExtra){
            if (callback != null) {
                callback.clickOperation2();
            }
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, because findViewById looks inside it.
        this.setContentView(R.layout.unpay_list_dialog);
        initViews();
    }

    private void initViews() {
        btnCancel = (Button) this.findViewById(R.id.btn_cancel);
        btnOk = (Button) this.findViewById(R.id.btn_ok);
        titleView = (TextView) this.findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.unpay_list_id);
        titleView.setText("有支付订单未付完，是否继续支付？");
        // The list gets an adapter and an item click handler only when there are items. context
        // must then be an Activity for the cast below.
        if(items!=null&&items.size()>0){
            adapter = new UnpayItemAdapter(items,(Activity)context,1);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new UnpayItemClickListener(this));
        }
        // buttonTexts[0] labels the cancel button and buttonTexts[1] the confirm button.
        if(buttonTexts!=null&&buttonTexts.length>0){
            btnCancel.setText(buttonTexts[0]);
            btnOk.setText(buttonTexts[1]);
        }
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }
}
