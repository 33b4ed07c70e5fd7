/*
 * Dialog that lets the user pick a membership card verification method from a list of
 * PrintItemBean entries and reports choices to an AuthDialogListener. Views are bound in onCreate,
 * so the items must be given through the three-argument constructor before the dialog is shown.
 * With no items the list gets no adapter, and cancel is the only wired button.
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
import com.valdatro.magician.adapter.CheckTypeAdapter;
import com.valdatro.magician.bean.PrintItemBean;
import com.valdatro.magician.callbacks.AuthDialogListener;

import java.util.ArrayList;

/**
 * 会员卡验证方式 选择
 */
public class MemberVerifyDialog extends AlertDialog implements View.OnClickListener{
	
	private Button cancelButton, operation1Button,operation2Button;
	private TextView titleView;
	private Context context;
	private ListView printList;
	ArrayList<PrintItemBean> items;
	AuthDialogListener callback;

	public MemberVerifyDialog(Context context,AuthDialogListener callback) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Cancel dismisses and then calls clickCancel, but both happen only when a callback is
		// present. The operation branches dismiss in every case.
		if (v == cancelButton) {
			if (callback != null) {
				dismiss();
				callback.clickCancel();
			}
		} else if (v == operation1Button) {
			if (callback != null) {
				callback.clickOperation1();
			}
			dismiss();
		} else if (v == operation2Button) {
			if (callback != null) {
				callback.clickOperation2();
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_type_dialog);
		initViews();
	}

	private void initViews() {
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		titleView = (TextView) findViewById(R.id.title);
		printList = (ListView)findViewById(R.id.print_list_id);
		titleView.setText("选择会员卡验证方式");
		if (items !=null && items.size() > 0) {
			// The context is cast to Activity, so the dialog must be built with an Activity
			// context whenever items are present.
			CheckTypeAdapter adapter = new CheckTypeAdapter(items,(Activity)context);
			printList.setAdapter(adapter);
			printList.setOnItemClickListener(new ItemClickListener(this));
			
		}
		cancelButton.setOnClickListener(this);
		
		// Taps outside the dialog do not close it.
		setCanceledOnTouchOutside(false);
	}
	
	public MemberVerifyDialog(Context context,AuthDialogListener callback,ArrayList<PrintItemBean> item) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.callback = callback;
		this.items = item;
	}
}
