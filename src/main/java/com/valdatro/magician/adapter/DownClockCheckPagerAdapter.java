/*
 * Serves a fixed list of DownClockBaseFragment pages to a ViewPager. The page count is the list
 * size, and each position returns the fragment stored at that index.
 */
package com.valdatro.magician.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdatro.magician.fragments.DownClockBaseFragment;

import java.util.ArrayList;

/**
 * @Package 名: com.valdatro.magician.adapter
 * @Descrip: [下钟viewPager的adapter]
 *
 */
public class DownClockCheckPagerAdapter extends FragmentPagerAdapter {

	private Activity activity;
	private ArrayList<DownClockBaseFragment> fragments;


	public DownClockCheckPagerAdapter(FragmentManager fm, ArrayList<DownClockBaseFragment> fragments, Activity activity) {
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
		// Returns the prebuilt instance rather than creating one. FragmentPagerAdapter asks for it
		// only when its manager has no fragment for that position yet, so list order must match
		// page order.
		return fragments.get(position);
	}

}
