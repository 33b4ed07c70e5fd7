/*
 * Confirm handler for the technician picker. It closes the dialog and collects every selected item
 * from the activity's adapter. It then either hands the first pick back to the caller or commits
 * the selection. If nothing is selected, it only shows a prompt.
 */
package com.valdatro.magician.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import com.valdatro.magician.bean.CampanaTechSelectBean;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认选择技师的监听器
 *
 */
class TechSelectConfirmListener implements DialogInterface.OnClickListener{
	final CamapanTechSelectActivity activity;
	TechSelectConfirmListener(CamapanTechSelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		/**关闭弹窗*/
		dialog.dismiss();
		/** 处理数据*/
		List<CampanaTechSelectBean> list = new ArrayList<CampanaTechSelectBean>();
		for (int i = 0;i<activity.adapter.getCount()&&activity.adapter!=null;i++) {
			if(((CampanaTechSelectBean) activity.adapter.getItem(i)).isSelected()){
				list.add((CampanaTechSelectBean) activity.adapter.getItem(i));//查询选中的选项
			}
		}
		if(list.size()>0){
			// Type 0 returns only the first selected bean, as a Parcelable under result_data with
			// result code 2, and closes the screen; any other type calls CommitData with the
			// activity's selected position.
			if(activity.type==0){
				 Intent intent = new Intent(activity, ChangeTechQueryActivity.class);
				 intent.putExtra("result_data", (Parcelable) list.get(0));
				 activity.setResult(2, intent);
				 activity.finish();
			}else
				activity.CommitData(activity.mSelectedPosition, 1);
		}else{
			ToastMessages.showCustomMessage("请选择技师");
		}
	}
}
