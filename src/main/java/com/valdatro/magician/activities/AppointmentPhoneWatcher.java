/*
 * Watches a clock-way row's phone-number input and copies each change into that row's
 * ClockWayBean. It refuses phone input while the technician-number field is still empty.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.utils.ToastMessages;

class AppointmentPhoneWatcher implements TextWatcher{

	final ClockWayListAdapter controller;
	final EditText techNoEdit;
	final EditText phoneEdit;
	final TextView firstView;
	final TextView secondView;
	final TextView thirdView;
	final ClockWayBean bean;
	
	
	AppointmentPhoneWatcher(ClockWayListAdapter controller,
			EditText techNoEdit,EditText phoneEdit,TextView firstView, TextView secondView,
			TextView thirdView, ClockWayBean bean) {
		super();
		this.controller = controller;
		this.techNoEdit = techNoEdit;
		this.phoneEdit = phoneEdit;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.bean = bean;
	}
	

	@Override
	public void afterTextChanged(Editable s) {
		// If a phone number is present while the technician number is empty, the phone field is
		// cleared and a toast asks for the technician number first. This keeps the phone from
		// being filled ahead of the number it belongs to.
		if(TextUtils.isEmpty(techNoEdit.getText().toString())&&!TextUtils.isEmpty(phoneEdit.getText().toString())){
			phoneEdit.setText("");
			ToastMessages.showCustomMessage("请先输入技师工号");
		}
		// Every edit shows the first view and hides the other two, which puts the row back in its
		// first display state.
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.GONE);
		// The bean is updated on every change, including after the clear above. It therefore holds
		// the last text this watcher received.
		bean.setPhoneNo(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}



}
