/*
 * Text watcher for the product search field that keeps the activity's right-hand label in step
 * with the field's content.
 */
package com.valdatro.magician.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdatro.magician.widget.CustomEdittext;

class ProductionSearchTextWatcher implements TextWatcher{

	final ProductionsearchActivity activity;
	final CustomEdittext edittext;
	
	ProductionSearchTextWatcher(ProductionsearchActivity activity,
			CustomEdittext edittext) {
		super();
		this.activity = activity;
		this.edittext = edittext;
	}


	@Override
	public void afterTextChanged(Editable s) {
		// The label follows edittext's content, not s. Empty shows "取消" and any text shows "搜索".
		// For example, typing one character switches to "搜索" and deleting it switches back.
		if(edittext.getText().toString().length()==0){
			activity.rightText.setText("取消");
		}
		else{
			activity.rightText.setText("搜索");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
