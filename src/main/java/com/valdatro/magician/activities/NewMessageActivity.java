/*
 * Message screen that shows a MessageFragment in its container and registers itself as the
 * unread-message callback. onCreate sets the layout, then initMessageFragment adds a new fragment
 * when the container is empty or replaces the one already there. Both paths skip the transaction
 * if the activity is finishing. Most lifecycle overrides only call the base class, and the click
 * and unread callbacks do nothing.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.MessageFragment;
import com.valdatro.magician.utils.AppLog;

public class NewMessageActivity extends BaseFragmentActivity implements
		View.OnClickListener, BaseActivity.UnreadMessageCallback {

	FragmentManager fragmentManager = null;
	FragmentTransaction transaction = null;
	Fragment fragment = null;

	private void initMessageFragment() {
		setTitle("消息");
		fragmentManager = getSupportFragmentManager();
		transaction = null;
		fragment = null;
		if (fragmentManager != null) {
			transaction = fragmentManager.beginTransaction();
			fragment = fragmentManager.findFragmentById(R.id.container_id);
			// When a fragment already occupies the container, it is replaced rather than a second
			// one added on top.
			if (fragment == null) {
				Intent intent = new Intent();
				intent.setClassName("com.valdatro.handnear.activities",
						"UpDownManagerActivity");
				if (NewMessageActivity.this.isFinishing()) {
					AppLog.v("not exits");
				} else {
					transaction.add(R.id.container_id, MessageFragment
							.newInstance(), "MessageFragment");
					// commitAllowingStateLoss lets the commit go through even after state has been
					// saved, at the price of losing this change if the activity is later restored.
					transaction.commitAllowingStateLoss();
				}
			} else {
				Intent intent = new Intent();
				intent.setClassName("com.valdatro.handnear.activities",
						"UpDownManagerActivity");
				if (NewMessageActivity.this.isFinishing()) {
					AppLog.v("exits");
				} else {
					transaction.replace(R.id.container_id, MessageFragment
							.newInstance(), "MessageFragment");
					transaction.commitAllowingStateLoss();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_message);
		initMessageFragment();
		// Registers this activity as the unread-message callback once the fragment is set up.
		setCallObj(this);
	}

	@Override
	public void DealCallback1(Object unreadInfo) {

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

	/**
	 * Does not call super, so no instance state is saved for this activity, including its view and
	 * fragment state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
