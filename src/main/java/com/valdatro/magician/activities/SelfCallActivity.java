package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.CallServiceFragment;

/**
 * "呼叫服务": hosts CallServiceFragment, which sends a service call to a room and seat. Opened from
 * the room search (type 5) with the room number; results of the pickers and scans the fragment
 * starts come back here and go on to it, and a room handed over by a new intent reaches it as
 * result code 12, as in CallDealActivity.
 */
public class SelfCallActivity extends BaseFragmentActivity {
	private Fragment serviceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_self_call);
		setTitleText("呼叫服务");
		serviceFragment = new CallServiceFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.layout_content, serviceFragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && serviceFragment != null) {
			serviceFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null && serviceFragment != null) {
			serviceFragment.onActivityResult(0, 12, intent);
		}
		super.onNewIntent(intent);
	}
}
