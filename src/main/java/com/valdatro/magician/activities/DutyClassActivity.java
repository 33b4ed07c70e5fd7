/*
 * Hosts two shift-handover fragments in one container and swaps between them as the title bar's
 * two radio buttons change. Fragments are built lazily and cached by FragmentFlag, so each tab
 * reuses one instance. initView seeds the cache with the pending fragment, reusing any fragment
 * the manager restored, and adds it to the container only on a fresh start. onNewIntent passes a
 * new intent to every cached fragment through onActivityResult, with request and result codes 0.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.fragments.DutyClassedFragment;
import com.valdatro.magician.fragments.UnDutyClassFragment;
import com.valdatro.magician.utils.AppConstants;
import com.valdatro.magician.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 交接班
 */
public class DutyClassActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    private RadioGroup tabGroup;
    private FragmentManager fragmentManager;
    public static String TAG = "DutyClassActivity";

    public enum FragmentFlag {
        UN_DUTYCLASS_FRAGMENT, DUTYCLASSED_FRAGMENT
    }

    /**
     * Holds at most one fragment per flag; initView puts the first-tab entry and getFragment adds
     * the second the first time it is asked for.
     */
    private Map<FragmentFlag, Fragment> fragmentCache = new HashMap<>();

    /**
     * Builds on a cache miss; the two branches cover both enum constants, so the stored value is
     * never null.
     */
    private Fragment getFragment(FragmentFlag flag) {
        Fragment fragment = fragmentCache.get(flag);
        if (fragment == null) {
            if (flag == FragmentFlag.UN_DUTYCLASS_FRAGMENT) {
                fragment = UnDutyClassFragment.newInstance("1", "2");
            } else if (flag == FragmentFlag.DUTYCLASSED_FRAGMENT) {
                fragment = DutyClassedFragment.newInstance("1", "2");
            }
            fragmentCache.put(flag, fragment);
        }
        return fragment;
    }

    /**
     * Turns the title bar into a two-button radio group; onCheckedChanged listens to that group,
     * not to the tab group found in initView.
     */
    private void setupTitle() {
        setIsRadioGropTitle();
        setTitleRGName("待交班", "已交班");
        getTitleRadioGroup().setOnCheckedChangeListener(this);
    }

    private void initView() {
        tabGroup = (RadioGroup) findViewById(R.id.top_tabs);
        TextView button = (TextView) tabGroup.findViewById(R.id.rb_hand_card);
        button.setText(AppConstants.getTypeString1());
        // When the activity is recreated from saved state, the fragment manager has already restored
        // the shown fragment: a restored first-tab fragment is reused, and nothing is added over it.
        // A restored second-tab fragment is replaced when the restored title tab is checked again.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_content);
        UnDutyClassFragment unDutyFragment = restored instanceof UnDutyClassFragment
                ? (UnDutyClassFragment) restored : UnDutyClassFragment.newInstance("1", "2");
        fragmentCache.put(FragmentFlag.UN_DUTYCLASS_FRAGMENT, unDutyFragment);
        fragmentManager = getSupportFragmentManager();
        if (restored == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.layout_content, unDutyFragment);
            // commitAllowingStateLoss lets the commit run even after state has been saved; if the
            // activity is then killed, this transaction is not kept.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_class);
        setupTitle();

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Fragment unDutyFragment = fragmentCache.get(FragmentFlag.UN_DUTYCLASS_FRAGMENT);
            // The first-tab fragment is always cached by initView, so it is called without a null
            // check; the second exists only after its tab has been selected.
            unDutyFragment.onActivityResult(0, 0, intent);
            Fragment dutyFragment = fragmentCache.get(FragmentFlag.DUTYCLASSED_FRAGMENT);
            if (dutyFragment != null) {
                dutyFragment.onActivityResult(0, 0, intent);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("DutyClassActivity1", "" + System.currentTimeMillis());
    }

    private void showFragment(Fragment fragment) {
        // fragmentManager is set in initView, which runs after setupTitle registers the radio
        // listener, so a check event before that is ignored here.
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes whatever fragment is in the container, so only the selected tab's
            // fragment is attached; the cached instance is put back on the next switch.
            ft.replace(R.id.layout_content, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id rather than the checkedId argument; the two agree
        // on a normal check change.
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.title_rb_1) {
            AppLog.d(TAG, "--->onCheckedChanged: 待接班");
            Fragment fragment = getFragment(FragmentFlag.UN_DUTYCLASS_FRAGMENT);
            showFragment(fragment);

        } else if (id == R.id.title_rb_2) {
            AppLog.d(TAG, "--->onCheckedChanged: 已接班");
            Fragment fragment = getFragment(FragmentFlag.DUTYCLASSED_FRAGMENT);
            showFragment(fragment);
        }
    }
}
