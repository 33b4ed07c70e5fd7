/*
 * Hosts two query pages, card consumption and room consumption, in a ViewPager that a two-button
 * radio group in the title bar switches between. The left title image closes the screen, and the
 * right one opens CurstomQuerySearchNewActivity with an entry type taken from searchType.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DownClockPagerAdapter;
import com.valdatro.magician.fragments.DownClockBaseFragment;
import com.valdatro.magician.fragments.QueryRoomFragment;
import com.valdatro.magician.fragments.QureyCardFragment;

import java.util.ArrayList;

/**
 * 锁牌查询新页面
 * 
 */
public class CustomerQueryNewActivity extends BaseFragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	// 获取控件
	ViewPager viewPager;
	private DownClockPagerAdapter pagerAdapter;// 页面
	private ArrayList<DownClockBaseFragment> fragments;
	private int currentPage = 0;

	RadioGroup tabRadioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_customer_query_new);
		initView();
	}

	/**
	 * Chooses the entry type sent to the search screen: 0 sends 0 and any other value sends 1.
	 * Nothing in this class changes it from 0.
	 */
	int searchType = 0;

	/**
	 * 通过ID获取控件,初始化自定义数据等
	 */
	private void initView() {
		getLeftImageView().setVisibility(View.VISIBLE);
		getLeftImageView().setOnClickListener(this);
		getTv_right().setText("");
		getTv_right().setVisibility(View.VISIBLE);
		getTv_right().setOnClickListener(this);
		Drawable drawable = getResources()
				.getDrawable(R.mipmap.search);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		getTv_right().setCompoundDrawables(null, null, drawable, null); // 设置图片在文字的哪个方向
		fragments = new ArrayList<DownClockBaseFragment>();

		// The order of pages fixes the tab order: page 0 is the card query and page 1 the room
		// query, matching the order of the names given to setTitleRGName.
		fragments.add(QureyCardFragment.newInstance("1", "4"));
		fragments.add(QueryRoomFragment.newInstance("1", "2"));

		viewPager = (ViewPager) findViewById(R.id.page_view_id);
		// A limit of 1 keeps the neighbouring page alive, so with two pages both fragments stay
		// created while either one is shown.
		viewPager.setOffscreenPageLimit(1);
		setIsRadioGropTitle();
		tabRadioGroup = getTitleRadioGroup();
		setTitleRGName("锁牌消费", "房间消费");
		// The radio group reports tab choices through TitleRadioCheckedListener, which receives
		// this activity.
		tabRadioGroup.setOnCheckedChangeListener(new TitleRadioCheckedListener(this));
		pagerAdapter = new DownClockPagerAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
		currentPage = 0;

		// A second page listener is added besides the activity itself, whose own page callbacks
		// are empty.
		viewPager
				.addOnPageChangeListener(new CustomerQueryPageChangeListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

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
	public void onClick(View v) {

		if (v == getTv_right()) {
			Intent intent = new Intent(this,CurstomQuerySearchNewActivity.class);
			if(searchType==0)
			{
				intent.putExtra(CurstomQuerySearchNewActivity.entryTypeKey, 0);
			}
			else {
				intent.putExtra(CurstomQuerySearchNewActivity.entryTypeKey, 1);
			}
			startActivity(intent);
			
		}
		if(v==getLeftImageView())
		{
			finish();
		}

	}

}
