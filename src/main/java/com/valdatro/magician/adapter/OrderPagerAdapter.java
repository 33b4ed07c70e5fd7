/*
 * Hands a FragmentPagerAdapter a fixed set of tab fragments and their titles. Both are supplied by
 * the caller and read by position.
 */
package com.valdatro.magician.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of tab fragments; titles[i] is the tab title of fragments.get(i).
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;
	private final String[] titles;

	/**
	 * Both references are stored as given, so titles needs at least fragments.size() entries, or
	 * getPageTitle throws for the later tabs.
	 */
	public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// The page count comes from fragments alone, and the length of titles is never checked
		// against it.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
