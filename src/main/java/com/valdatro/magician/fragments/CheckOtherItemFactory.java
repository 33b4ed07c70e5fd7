/*
 * Builds or reuses one row view in DownCheckAgreeFragment's list of review records. Each row shows
 * the commit and check times, formatted by DateUtils as yyyy/MM/dd HH:mm and prefixed with a
 * Chinese label, plus the record's content, check status and approver code.
 */
package com.valdatro.magician.fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentListAdapter;
import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.holder.TextRowHolder;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

class CheckOtherItemFactory implements FragmentListAdapter.ItemViewInitializer<TextRowHolder,DownClockOtherBean> {

	/**
	 * The owning fragment is kept but never read in initView. Inflating uses the Fragment
	 * parameter's activity context.
	 */
	final DownCheckAgreeFragment fragment;
	
	CheckOtherItemFactory(DownCheckAgreeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public View initView(Fragment fragment, View convertView,
			ArrayList<DownClockOtherBean> data, int position) {
		TextRowHolder holder = null;
		// A new row inflates downclock_check_other_item and keeps its five TextViews in a
		// TextRowHolder tag. A recycled row reuses that holder.
		if(convertView == null){
			holder = new TextRowHolder();
			convertView = LayoutInflater.from(fragment.getActivity().getBaseContext()).inflate(R.layout.downclock_check_other_item, null);
			holder.firstText = (TextView) convertView.findViewById(R.id.time_id);
			holder.secondText = (TextView) convertView.findViewById(R.id.status_id);
			holder.thirdText = (TextView) convertView.findViewById(R.id.content_id);
			holder.fourthText = (TextView) convertView.findViewById(R.id.tip_text_id);
			holder.fifthText = (TextView) convertView.findViewById(R.id.check_man);
			convertView.setTag(holder);
		} else{
			holder = (TextRowHolder) convertView.getTag();
		}
		// The holder slots do not follow screen order. firstText is the commit time, fourthText
		// the check time, thirdText the content, secondText the status and fifthText the approver.
		holder.firstText.setText("提交时间："+ DateUtils.formatMomentSpec(data.get(position).getCommit_time(), "yyyy/MM/dd HH:mm"));
		holder.fourthText.setText("审核时间："+ DateUtils.formatMomentSpec(data.get(position).getCheck_time(), "yyyy/MM/dd HH:mm"));
		holder.thirdText.setText(data.get(position).getContent());
		holder.secondText.setText(data.get(position).getCheck_status());
		holder.fifthText.setText("审核人    ："+data.get(position).getApprove_admincode());
		return convertView;
	}

}
