/*
 * Pager adapter that serves its pages from a list of DownClockBaseFragment: the page count is the
 * list size, and each page index returns the fragment at that index.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdatro.magician.fragments.DownClockBaseFragment;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private ArrayList<DownClockBaseFragment> fragments;
	private Activity activity;

	public FragmentTabAdapter(FragmentManager fm, ArrayList<DownClockBaseFragment> downClockFragments, Activity activity) {
		super(fm);
		// The list is kept by reference, so its size at call time sets the page count.
		this.fragments = downClockFragments;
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
