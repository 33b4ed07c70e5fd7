package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.bean.DownClockOtherBean;
import com.valdatro.magician.info.DownCheckOtherInfo;

import java.util.ArrayList;

/**
 * Turns approval records into display beans. The loading, refresh and total-message callbacks do
 * nothing.
 */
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
	public void onHandleTotalMessage(String strmsg, Context context)
	{
	}
	
	@Override
	public ArrayList<DownClockOtherBean> onHandleMessage(
			ArrayList<DownCheckOtherInfo> t)
	{
		ArrayList<DownClockOtherBean> notClock = new ArrayList<DownClockOtherBean>();
		for (int i = 0; i < t.size(); i++)
		{
			DownClockOtherBean downClock = new DownClockOtherBean();
			// Statuses 0, 1 and 2 get a text label. Any other value leaves check_status unset.
			if (t.get(i).getApprove_status() == 0)
			{
				downClock.setCheck_status("等待审核");
			}
			else if (t.get(i).getApprove_status() == 1)
			{
				downClock.setCheck_status("审核同意");
			}
			else if (t.get(i).getApprove_status() == 2)
			{
				downClock.setCheck_status("审核不同意");
			}
			downClock.setContent(t.get(i).getContent());
			downClock.setCommit_time(t.get(i)
					.getSubmit_date());
			downClock.setId(t.get(i).getApprove_id());
			downClock.setCheck_time(t.get(i)
					.getApprove_date());
			downClock.setApprove_admincode(t.get(i)
					.getApprove_admincode());
			downClock.setApprove_admincode(t.get(i)
					.getApprove_admincode());
			notClock.add(downClock);
		}
		return notClock;
	}

	@Override
	public ArrayList<DownClockOtherBean> onPreHandleMessage(
			ArrayList<DownClockOtherBean> downCheckBeans, int totalPageCount)
	{
		// Passes the list through unchanged and ignores totalPageCount.
		return downCheckBeans;
	}
}
