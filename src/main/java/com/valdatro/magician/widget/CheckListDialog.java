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

/**
 * List of the shop's check entries to pick from; a tap hands the chosen entry to
 * itemCallback.clickItem(Object), the cancel button closes the list.
 */
public class CheckListDialog extends AlertDialog implements View.OnClickListener {
    private final Context context;
    final AuthDialogListener itemCallback;
    final ArrayList<PrintItemBean> checkList;
    private Button cancelButton;

    public CheckListDialog(Context context, AuthDialogListener itemCallback, ArrayList<PrintItemBean> checkList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.itemCallback = itemCallback;
        this.checkList = checkList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_list_dialog);
        cancelButton = (Button) findViewById(R.id.check_list_cancel);
        TextView titleView = (TextView) findViewById(R.id.check_list_title);
        ListView listView = (ListView) findViewById(R.id.check_list_view);
        titleView.setText(R.string.check_list_title);
        if (checkList != null && checkList.size() > 0) {
            listView.setAdapter(new PrintSelectAdapter(checkList, (Activity) context));
            listView.setOnItemClickListener(new ItemClickListener(this));
        }
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
            if (itemCallback != null) {
                itemCallback.clickCancel();
            }
        }
    }
}
