/*
 * Shows a technician's service records for today in two swipeable tabs, under a header that
 * describes the technician. onCreate reads tech_no from the intent and sets up the loading mask.
 * It builds the pager through initView only when the network is available, and otherwise shows the
 * mask's error state. initView leaves the mask loading until updateHeader or updateHeader2
 * dismisses it. Each of those fills the shared header bean from a record and renders the header,
 * and applyTechStatus picks the status text, colour and rank visibility.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ClockRecordHeaderBean;
import com.valdatro.magician.constants.TechStatus;
import com.valdatro.magician.constants.TechStatusWay;
import com.valdatro.magician.fragments.TechRecordFragment;
import com.valdatro.magician.fragments.TechUnPreRecordFragment;
import com.valdatro.magician.info.ClockRecordInfo;
import com.valdatro.magician.info.TechUnCompeledRecordInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.StringUtils;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class ClockRecordActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Replaced in onCreate by the intent extra, which is null when the intent carries no tech_no.
	 */
	private String techNo = "";
	/**
	 * One bean reused by both update methods; every call overwrites all eight fields, so it holds
	 * whichever record was rendered last.
	 */
	private ClockRecordHeaderBean header = new ClockRecordHeaderBean();

	private ViewPager viewPager;
	/**
	 * Filled only by initView, in the same order as tabTitles, so page i shows fragment i under
	 * title i.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private CustomLoadingView loadingView;

	/**
	 * getPageTitle indexes this array by page position, so it needs at least as many entries as
	 * fragments.
	 */
	private String[] tabTitles = new String[] { "上钟记录", "未完成预约记录" };

	/**
	 * Reads the outer fragments list directly, so the page count is whatever the list holds when
	 * the pager asks.
	 */
	public class ClockRecordPagerAdapter extends FragmentPagerAdapter {
		public ClockRecordPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	/**
	 * Must run after onCreate has assigned loadingView, since it ends by calling showLoading on
	 * it; a second call would append two more fragments to the list.
	 */
	final void initView() {
		setTitle("技师今日服务");
		getLeftImageView().setVisibility(View.VISIBLE);
		getLeftImageView().setOnClickListener(this);

		// Index 0 is the service record page and index 1 the unfinished booking page, matching the
		// order of tabTitles.
		fragments.add(TechRecordFragment.newInstance("0", techNo));
		fragments.add(TechUnPreRecordFragment.newInstance("1", techNo));

		viewPager = (ViewPager) findViewById(R.id.vp_coupons);
		// The adapter is set before the tab strip is attached, so the tab strip sees the pages
		// when setViewPager runs.
		viewPager.setAdapter(new ClockRecordPagerAdapter(getSupportFragmentManager()));

		PagerTab pagerTab = (PagerTab) findViewById(R.id.tabs);
		pagerTab.setViewPager(viewPager);
		pagerTab.setOnPageChangeListener(this);
		// These labels repeat the tabTitles entries, so renaming a tab means changing both places.
		pagerTab.setTextTab(0, "上钟记录");
		pagerTab.setTextTab(1, "未完成预约记录");

		// The mask stays up until one of the update methods dismisses it.
		loadingView.showLoading();
	}

	/**
	 * Returns the mask assigned in onCreate; it is null before onCreate runs.
	 */
	public CustomLoadingView getParentCustomLoadingView() {
		return loadingView;
	}

	public void hideHeader() {
		findViewById(R.id.header_id).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == getLeftImageView()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_record);
		techNo = getIntent().getStringExtra("tech_no");

		loadingView = (CustomLoadingView) findViewById(R.id.mask_id);
		// The reload callback is set before the network check, so the mask has it even when only
		// the error view is shown.
		loadingView.setmReloadCallback(new ClockRecordReloadCallback(this));

		// Without a network no fragments are created and the pager gets no adapter.
		if (NetworkUtils.hasNetWork()) {
			initView();
		} else {
			// The error state is shown without calling initView, so the pager is never built on
			// this path.
			loadingView.showError();
		}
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
	protected void onRestart() {
		super.onRestart();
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

	@SuppressLint("SetTextI18n")
	public void updateHeader(ClockRecordInfo clockRecordInfo) {
		loadingView.dismiss();
		header.setTechName(clockRecordInfo.getName());
		header.setTechNo(clockRecordInfo.getTech_no());
		header.setCardRank(clockRecordInfo.getCurindex());
		header.setClassType(clockRecordInfo.getClassname());
		header.setClockCount(clockRecordInfo.getClockcount());
		header.setTechType(clockRecordInfo.getTechtype());
		header.setParent_status(clockRecordInfo.getServicestate());
		header.setChild_status(clockRecordInfo.getTechstate());

		View headerView = findViewById(R.id.header_id);
		headerView.setVisibility(View.VISIBLE);
		TextView nameView = (TextView) headerView.findViewById(R.id.name_id);
		TextView clockNumView = (TextView) headerView.findViewById(R.id.clock_num);
		TextView rankView = (TextView) headerView.findViewById(R.id.rank_id);
		TextView typeView = (TextView) headerView.findViewById(R.id.tech_type);
		TextView cardRankView = (TextView) headerView.findViewById(R.id.card_rank);
		TextView statusView = (TextView) headerView.findViewById(R.id.status_id);

		// This local shadows the techNo field, so the header shows the record's number. For
		// example, name N with number 08 gives "N(08)", and an empty number gives just "N".
		String techNo = "";
		if (!StringUtils.isEmpty(header.getTechNo())) {
			techNo = "(" + header.getTechNo() + ")";
		}

		nameView.setText(header.getTechName() + techNo);
		// Appending an empty string turns the clock count into text for display.
		clockNumView.setText(header.getClockCount() + "");
		rankView.setText("班次:" + header.getClassType());
		typeView.setText("技师类型:" + header.getTechType());
		cardRankView.setText("排位:" + header.getCardRank());

		// The rank view is passed as well, because the status decides whether the rank is visible.
		applyTechStatus(header.getParent_status(), header.getChild_status(), statusView, cardRankView);

	}

	@SuppressLint("SetTextI18n")
	public void updateHeader2(TechUnCompeledRecordInfo techRecord2Info) {
		loadingView.dismiss();
		header.setTechName(techRecord2Info.getName());
		header.setTechNo(techRecord2Info.getTech_no());
		header.setCardRank(techRecord2Info.getCurindex() + "");
		header.setClassType(techRecord2Info.getClassname());
		header.setClockCount(techRecord2Info.getClockcount());
		header.setTechType(techRecord2Info.getTechtype());
		header.setParent_status(techRecord2Info.getServicestate());
		header.setChild_status(techRecord2Info.getTechstate());

		View headerView = findViewById(R.id.header_id);
		headerView.setVisibility(View.VISIBLE);
		TextView nameView = (TextView) headerView.findViewById(R.id.name_id);
		TextView clockNumView = (TextView) headerView.findViewById(R.id.clock_num);
		TextView rankView = (TextView) headerView.findViewById(R.id.rank_id);
		TextView typeView = (TextView) headerView.findViewById(R.id.tech_type);
		TextView cardRankView = (TextView) headerView.findViewById(R.id.card_rank);
		TextView statusView = (TextView) headerView.findViewById(R.id.status_id);

		String techNo = "";
		if (!StringUtils.isEmpty(header.getTechNo())) {
			techNo = "(" + header.getTechNo() + ")";
		}

		nameView.setText(header.getTechName() + techNo);
		clockNumView.setText(header.getClockCount() + "");
		rankView.setText("班次:" + header.getClassType());
		typeView.setText("技师类型:" + header.getTechType());
		cardRankView.setText("排位:" + header.getCardRank());

		applyTechStatus(header.getParent_status(), header.getChild_status(), statusView, cardRankView);

	}

	/**
	 * Maps the parent status to a TechStatus case. Only HANG_BRAND then looks at the child status
	 * to pick a sub-state. The rank shows for hung-and-free, locked, on-clock and kept sub-states,
	 * and is hidden for all other handled states. If the parent maps to no listed case, or a hung
	 * technician's child status matches none of the six checks, nothing is changed, so text,
	 * colour and rank visibility keep their previous values.
	 */
	private void applyTechStatus(int parent_status, int child_status, TextView post, TextView card_rank) {
		switch (TechStatus.getTechStatus(parent_status)) {
		case STOP_BRAND:

			post.setText("停牌");
			// LinearLayout.INVISIBLE is the View visibility constant inherited by LinearLayout, so
			// it acts the same as View.INVISIBLE.
			card_rank.setVisibility(LinearLayout.INVISIBLE);
			post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.message_time));
			break;

		case DROP_BRAND:

			post.setText("落牌");
			card_rank.setVisibility(LinearLayout.INVISIBLE);
			post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.message_time));
			break;

		case HANG_BRAND:

			if (child_status == TechStatusWay.FREE_TIME.getValue()) {
				post.setText("挂牌-空闲");
				card_rank.setVisibility(LinearLayout.VISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.free_status_color));
			} else if (child_status == TechStatusWay.LOCKOUT.getValue()) {
				post.setText("挂牌-锁定");
				card_rank.setVisibility(LinearLayout.VISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.lock_status_color));
			} else if (child_status == TechStatusWay.TURN.getValue()) {
				post.setText("挂牌-上钟");
				card_rank.setVisibility(LinearLayout.VISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.call_status_color));
			} else if (child_status == TechStatusWay.DESTINE.getValue()) {
				post.setText("挂牌-圈牌");
				card_rank.setVisibility(LinearLayout.INVISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.message_time));
			} else if (child_status == TechStatusWay.PREORDER.getValue()) {
				post.setText("挂牌-留牌");
				card_rank.setVisibility(LinearLayout.VISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.leave_status_color));
			} else if (child_status == TechStatusWay.UN_SIGN_IN.getValue()) {
				post.setText("未签到");
				card_rank.setVisibility(LinearLayout.INVISIBLE);
				post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.message_time));
			}

			break;

		case FURLOUGH:

			post.setText("休假");
			card_rank.setVisibility(LinearLayout.INVISIBLE);
			post.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.message_time));
			break;

		}
	}

}
