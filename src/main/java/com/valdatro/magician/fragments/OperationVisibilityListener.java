/*
 * Shows the fragment's operationChildId view while the bound toggle is checked. When unchecked it
 * sets the view to GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
 */
package com.valdatro.magician.fragments;

import android.view.View;
import android.widget.CompoundButton;

class OperationVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
	final UnDutyClassFragment	fragment;
	
	OperationVisibilityListener(
			UnDutyClassFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		if(isChecked == true)
		{
			fragment.operationChildId.setVisibility(View.VISIBLE);
		}
		else
		{
			fragment.operationChildId.setVisibility(View.GONE);
		}
	}
}
