/*
 * Converts approval records into display beans for a list fed through
 * DownClockBaseFragment.DataCallback. onHandleMessage maps each record to a DownClockOtherBean,
 * and onPreHandleMessage passes the converted list through unchanged. The loading, refresh and
 * total-message callbacks do nothing here.
 */
package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.info.DownCheckOtherInfo;

import java.util.ArrayList;

class DownCheckOtherConverter implements DownClockBaseFragment.DataCallback<ArrayList<DownCheckOtherInfo>, ArrayList<DownClockOtherBean>>
{
	final DownCheckAgreeFragment	fragment;
	
	DownCheckOtherConverter(
			DownCheckAgreeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onLoadingData()
	{
	}
	
	@Override
	public void onRefreshData()
	{
	}

	@Override
	public void onHandleTotalMessage(String jsonData, Context context)
	{
	}
	
	@Override
	public ArrayList<DownClockOtherBean> onHandleMessage(
			ArrayList<DownCheckOtherInfo> infoList)
	{
		// The output keeps the input's order and size, so an empty input gives an empty list.
		ArrayList<DownClockOtherBean> notClock = new ArrayList<DownClockOtherBean>();
		for (int i = 0; i < infoList.size(); i++)
		{
			DownClockOtherBean downClock = new DownClockOtherBean();
			// Approval status 0, 1 and 2 become the waiting, approved and rejected labels. Any
			// other value leaves check_status unset on the bean.
			if (infoList.get(i).getApprove_status() == 0)
			{
				downClock.setCheck_status("等待审核");
			}
			else if (infoList.get(i).getApprove_status() == 1)
			{
				downClock.setCheck_status("审核同意");
			}
			else if (infoList.get(i).getApprove_status() == 2)
			{
				downClock.setCheck_status("审核不同意");
			}
			downClock.setContent(infoList.get(i).getContent());
			downClock.setCommit_time(infoList.get(i)
					.getSubmit_date());
			downClock.setId(infoList.get(i).getApprove_id());
			downClock.setCheck_time(infoList.get(i)
					.getApprove_date());
			downClock.setApprove_admincode(infoList.get(i)
					.getApprove_admincode());
			downClock.setApprove_admincode(infoList.get(i)
					.getApprove_admincode());
			notClock.add(downClock);
		}
		return notClock;
	}

	/**
	 * The total page count is ignored, so paging decisions rest with the caller.
	 */
	@Override
	public ArrayList<DownClockOtherBean> onPreHandleMessage(
			ArrayList<DownClockOtherBean> downCheckBeans, int totalPageCount)
	{
		return downCheckBeans;
	}
}
