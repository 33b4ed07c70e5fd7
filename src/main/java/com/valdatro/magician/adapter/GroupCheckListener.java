/*
 * Checkbox listener for one group row of MethodListAdapter; it edits the adapter's groups and
 * children lists in place, then redraws.
 */
package com.valdatro.magician.adapter;

import android.widget.CompoundButton;

import com.valdatro.magician.bean.MethodChildBean;
import com.valdatro.magician.bean.MethodGroupBean;

import java.util.ArrayList;

class GroupCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MethodListAdapter owner;
	final int index;

	GroupCheckListener(MethodListAdapter adapter, int index) {
		owner = adapter;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking clears every group and every child first, so only this group stays checked;
		// unchecking touches only this group and leaves children as they are. children needs a
		// list at each group index or get(i) throws.
		if (isChecked) {
			// 将其他的选项都置成未选中
			for (int i = 0; i < owner.groups.size(); ++i) {
				owner.groups.get(i).setCheck(false);
				// 清除子选项的选中状态
				for (int j = 0; j < owner.children.get(i).size(); ++j) {
					owner.children.get(i).get(j).setCheck(false);
				}
			}
		}
		owner.groups.get(index).setCheck(isChecked);
		owner.notifyDataSetChanged();
	}

}
