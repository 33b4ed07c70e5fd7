/*
 * Printer selection dialog. It lists PrintItemBean entries and reports choices through an
 * AuthDialogListener: cancel and the operation buttons go through onClick, and row taps go through
 * PrintItemClickListener. Items must be supplied at construction, because onCreate reads them only
 * once, when the list adapter is built.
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
import com.valdatro.magician.adapter.PrintSelectAdapter;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;

import java.util.ArrayList;

public class PrintSelectDialog extends AlertDialog implements android.view.View.OnClickListener {
    private Button cancelButton, operation1Button, operation2Button;
    private TextView titleView;
    private ListView printListView;
    
    private Context context;
    /**
     * Package-visible so PrintItemClickListener can call clickItem on it.
     */
    AuthDialogListener callback;
    ArrayList<PrintItemBean> printItems;

    public PrintSelectDialog(Context context, AuthDialogListener callback) {   
        super(context, R.style.MyDialog);   
         this.context = context;   
         this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {   
            if(callback != null) {     
                // Cancel dismisses and notifies only when a callback exists. A null callback
                // leaves the dialog open.
                dismiss();
                callback.clickCancel();   
            }   
        }
        else if (v ==  operation1Button) {
            if(callback != null) {      
                callback.clickOperation1();   
            }
            // Unlike cancel, the operation buttons dismiss even when no callback is set.
            dismiss();

        }
        else if (v ==  operation2Button) {
            if(callback != null) {      
                callback.clickOperation2();   
            }
            dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {   
         super.onCreate(savedInstanceState);   
         this.setContentView(R.layout.print_select_dialog);   
         initViews();
    }   

    private void initViews(){   
        cancelButton = (Button) findViewById(R.id.btn_cancel);   
        titleView = (TextView) findViewById(R.id.title);  
        printListView = (ListView) findViewById(R.id.print_list_id);
        
        titleView.setText("请选择打印机进行打印");
        
        // A null or empty item list leaves the ListView without an adapter or click handler, so
        // the dialog shows only its title and cancel button.
        if (printItems != null && printItems.size() > 0) {
            // The cast requires the dialog's context to be an Activity. Any other Context throws
            // ClassCastException here.
            PrintSelectAdapter adapter = new PrintSelectAdapter(printItems, (Activity)context);
            printListView.setAdapter(adapter);
            printListView.setOnItemClickListener(new PrintItemClickListener(this));
        }
        
        cancelButton.setOnClickListener(this);   
    }
    
    /**
     * Use this constructor when printers should be listed. The two-argument one leaves printItems
     * null.
     */
    public PrintSelectDialog(Context context, AuthDialogListener callback, ArrayList<PrintItemBean> items) {   
        super(context, R.style.MyDialog);   
         this.context = context;   
         this.callback = callback;
         this.printItems = items;
    }   
}
