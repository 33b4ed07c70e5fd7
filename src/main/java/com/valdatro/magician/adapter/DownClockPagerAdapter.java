/*
 * Supplies pages to a ViewPager from a fixed list of DownClockBaseFragment instances handed in by
 * the caller, so the page count and order come straight from that list.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdatro.magician.fragments.DownClockBaseFragment;

import java.util.ArrayList;

public class DownClockPagerAdapter extends FragmentPagerAdapter{

	private ArrayList<DownClockBaseFragment> fragments;
	private Activity activity;
	
	public DownClockPagerAdapter(FragmentManager fm,ArrayList<DownClockBaseFragment> fragments,Activity activity) {
		super(fm);
		this.fragments = fragments;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
