/*
 * Query screen for credit accounts. onCreate sets the title and places a new KeepAccountsFragment
 * in the fl_keep_accounts container.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.KeepAccountsFragment;

/**
 * 挂账查询界面
 *
 */
public class KeepAccountsQueryActivity extends BaseFragmentActivity {

	private void initView() {
		setTitleText("挂账查询");
		KeepAccountsFragment keepAccountsFragment = KeepAccountsFragment.newInstance();
		// commitAllowingStateLoss avoids the exception a plain commit throws once state has been
		// saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_keep_accounts, keepAccountsFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keep_accounts_query);

		initView();
	}



	/**
	 * This override is empty and skips super, so no view or fragment state is saved; a recreated
	 * screen builds a fresh fragment in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

}
