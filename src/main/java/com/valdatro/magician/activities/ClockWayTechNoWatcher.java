/*
 * Watches a clock-way row's technician-number input and writes each change into the row's
 * ClockWayBean. It also puts the row's three views back in their first state.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.bean.ClockWayBean;

class ClockWayTechNoWatcher implements TextWatcher{

	final ClockWayListAdapter controller;
	final TextView firstView;
	final TextView secondView;
	final TextView thirdView;
	final ClockWayBean bean;
	
	
	ClockWayTechNoWatcher(ClockWayListAdapter controller,
			TextView firstView, TextView secondView,
			TextView thirdView, ClockWayBean bean) {
		super();
		this.controller = controller;
		this.firstView = firstView;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.bean = bean;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit shows firstView and hides secondView and thirdView, so whatever the other two
		// views displayed is cleared once the number changes.
		firstView.setVisibility(View.VISIBLE);
		secondView.setVisibility(View.GONE);
		thirdView.setVisibility(View.GONE);
		// The number is stored on every change, so an emptied field leaves an empty string in the
		// bean rather than the previous number.
		bean.setTechNo(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}



}
