/*
 * Hosts the staff list fragment for the current team and shows a technician count that callers set
 * through setTechCount.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.QueryStaffFragment;

/**
 * 当前班组员工界面
 */
public class QueryStaffActivity extends BaseFragmentActivity {
	TextView techCountView;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_staff);
		initView();
	}

	/**
	 * 初始化页面内容
	 */
	private void initView() {
		setTitleText("当前班组员工");
		techCountView = (TextView) findViewById(R.id.tv_tech_count);
		QueryStaffFragment engineerInfoFragment = QueryStaffFragment.newInstance();
		// commitAllowingStateLoss lets the transaction go through even after state has been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_staff, engineerInfoFragment).commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}

	public void setTechCount(int count){
		// Posting to the view's queue lets a caller on any thread update the count;
		// StaffCountUpdater applies it.
		techCountView.post(new StaffCountUpdater(this, count));
	}
}
