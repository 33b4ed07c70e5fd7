/*
 * Focus handler for the product search field that switches the activity's right-hand text between
 * the "搜索" and "取消" labels.
 */
package com.valdatro.magician.activities;

import android.view.View;

import com.valdatro.magician.widget.CustomEdittext;

class ProductionSearchFocusListener implements android.view.View.OnFocusChangeListener{

	final ProductionsearchActivity activity;
	final CustomEdittext edittext;
	
	ProductionSearchFocusListener(ProductionsearchActivity activity,
			CustomEdittext edittext) {
		super();
		this.activity = activity;
		this.edittext = edittext;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When focused with text present the label is "搜索", and when focused but empty or
		// unfocused it is "取消". On gaining focus, the right text is also made unfocusable,
		// including in touch mode.
		if(hasFocus){
			activity.rightText.setText("搜索");
			activity.rightText.setFocusable(false);
			activity.rightText.setFocusableInTouchMode(false);
			if(edittext.getText().toString().length()==0){
				activity.rightText.setText("取消");
			}
		}
		else{
			activity.rightText.setText("取消");
		}
	}

}
