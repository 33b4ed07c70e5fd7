/*
 * Hosts two fragments, pending and handled, which a two-button title radio group switches in one
 * content container. Each fragment is created on first use and kept in fragmentMap, so switching
 * back reuses the same instance. Activity results and new intents go to the pending fragment when
 * it is in the map, otherwise to the handled one. A new intent is passed on as request code 0 and
 * result code 12.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.CallEndMessageFragment;
import com.valdatro.magician.fragments.CallUnMessageFragment;

import java.util.HashMap;
import java.util.Map;


public class CallDealActivity extends BaseFragmentActivity implements
		OnCheckedChangeListener {

	public static enum FragmentFlag {
		CALL_UN_FRAGMENT, CALL_END_FRAGMENT
	};

	/**
	 * getFragment fills this map on demand; initView always stores the pending fragment, whether
	 * restored or new.
	 */
	private Map<FragmentFlag, Fragment> fragmentMap = new HashMap<FragmentFlag, Fragment>();
	private FragmentManager fm;
	/**
	 * Taken from the launching intent's room_id extra, or 0 when the extra is missing.
	 */
	public int roomId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results without data are dropped; the others keep their request and result codes
		// unchanged.
		if (data != null) {
			if (fragmentMap.get(FragmentFlag.CALL_UN_FRAGMENT) != null) {
				fragmentMap.get(FragmentFlag.CALL_UN_FRAGMENT)
						.onActivityResult(requestCode, resultCode, data);
			} else if (fragmentMap.get(FragmentFlag.CALL_END_FRAGMENT) != null) {
				fragmentMap.get(FragmentFlag.CALL_END_FRAGMENT)
						.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Returns the cached fragment for the flag, or creates one and caches it, so the map holds at
	 * most one instance per flag.
	 */
	private Fragment getFragment(FragmentFlag flag) {
		Fragment fragment = fragmentMap.get(flag);
		if (fragment == null) {
			if (flag == FragmentFlag.CALL_UN_FRAGMENT) {
				fragment = new CallUnMessageFragment();
			} else if (flag == FragmentFlag.CALL_END_FRAGMENT) {
				fragment = new CallEndMessageFragment();
			}
			fragmentMap.put(flag, fragment);
		}
		return fragment;
	}

	private void initView() {
		setIsRadioGropTitle();
		setTitleRGName("待处理", "已处理");
		getTitleRadioGroup().setOnCheckedChangeListener(this);
		// When the activity is recreated from saved state, the fragment manager has already restored
		// the shown fragment: a restored pending fragment is reused, and nothing is added over it. A
		// restored handled fragment is replaced when the restored title tab is checked again.
		Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_content);
		Fragment fragment = restored instanceof CallUnMessageFragment ? restored
				: new CallUnMessageFragment();
		fragmentMap.put(FragmentFlag.CALL_UN_FRAGMENT, fragment);
		// switchFragment does nothing while fm is null, so the title tabs have no effect until
		// this line runs.
		fm = getSupportFragmentManager();
		if (restored == null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.layout_content, fragment);
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the group's current selection instead of checkedId; if the selection is cleared
		// (-1), neither branch runs and the shown fragment stays.
		int id = group.getCheckedRadioButtonId();
		if (id == R.id.title_rb_1) {
			switchFragment(getFragment(FragmentFlag.CALL_UN_FRAGMENT));
		} else if (id == R.id.title_rb_2) {
			switchFragment(getFragment(FragmentFlag.CALL_END_FRAGMENT));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_deal);
		roomId = getIntent().getIntExtra("room_id", 0);
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// forwarded to the fragment as an activity result with result code 12
		if (intent != null) {
			if (fragmentMap.get(FragmentFlag.CALL_UN_FRAGMENT) != null) {
				fragmentMap.get(FragmentFlag.CALL_UN_FRAGMENT)
						.onActivityResult(0,
								12, intent);
			} else if (fragmentMap.get(FragmentFlag.CALL_END_FRAGMENT) != null) {
				fragmentMap.get(FragmentFlag.CALL_END_FRAGMENT)
						.onActivityResult(0, 12,
								intent);
			}
		}

		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * replace removes whatever the container holds and adds the given fragment.
	 * commitAllowingStateLoss lets this run after the state is saved, where a plain commit would
	 * throw, but the change may then not be restored.
	 */
	private void switchFragment(Fragment fragment) {
		if (fm != null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.layout_content, fragment);
			ft.commitAllowingStateLoss();
		}

	}

}
