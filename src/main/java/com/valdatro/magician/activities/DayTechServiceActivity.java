/*
 * Hosts a two-page ViewPager of day technician service records, with a PagerTab strip bound to it.
 * initView fills the titles and fragments lists in matching order, and the inner adapter reads
 * both lists, so index i of each must describe the same page. The activity registers itself as the
 * page-change listener on both the pager and the tab strip.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.BaseFragment;
import com.valdatro.magician.fragments.ClockRecordFragment;
import com.valdatro.magician.fragments.DayPreRecordFragment;
import com.valdatro.magician.widget.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class DayTechServiceActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Backing list for TabPagerAdapter; its order sets the page order and must line up with
	 * titles.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	/**
	 * Index of the page selected when the pager is first set up.
	 */
	private int currentPage = 0;
	private ViewPager viewPager;
	private PagerTab pagerTab;
	public ArrayList<String> titles;
	
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_day_tech_service);
		initView();
	}

	private void initView(){
		titles = new ArrayList<String>();
		titles.add("未完成预约记录");
		titles.add("上钟记录");
		
		// Added in the same order as titles, so getPageTitle(i) labels fragments.get(i); both
		// fragments get the same "0", "1" arguments.
		fragments.add(DayPreRecordFragment.newInstance("0", "1"));
		fragments.add(ClockRecordFragment.newInstance("0", "1"));
		
		
		viewPager = (ViewPager) findViewById(R.id.page_id);
		// The adapter is attached before setCurrentItem, so there are pages to select.
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(currentPage);
		
		pagerTab = (PagerTab) findViewById(R.id.tab_id);
		pagerTab.setSmoothScroll(true);
		pagerTab.setViewPager(viewPager);
		pagerTab.setOnPageChangeListener(this);
	}
	
	/**
	 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem is consulted
	 * only the first time a page is needed.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int pos) {
			return fragments.get(pos);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Pages beyond the titles list get an empty label instead of throwing
			// IndexOutOfBoundsException.
			if (position < titles.size()) {
				return titles.get(position);
			}
			return "";
		}
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
	}
	
	@Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override  
    protected void onDestroy() {  
        super.onDestroy();
    }
}
