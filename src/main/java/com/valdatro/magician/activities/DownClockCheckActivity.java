/*
 * Shows three review fragments in a ViewPager under a row of three radio-button tabs, and keeps
 * the pager and the tabs in step in both directions. A tab click moves the pager in onClick, and a
 * page change checks the matching radio button in onPageSelected. Both directions find the tab by
 * its child index, so tab position i must match fragment index i. Clicking the left title image
 * closes the activity.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.DownClockCheckPagerAdapter;
import com.valdatro.magician.fragments.DownCheckAgreeFragment;
import com.valdatro.magician.fragments.DownCheckDisagreeFragment;
import com.valdatro.magician.fragments.DownClockBaseFragment;
import com.valdatro.magician.fragments.DowncheckReadyFragment;

import java.util.ArrayList;

/**
 * 下钟审核
 */

public class DownClockCheckActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private DownClockCheckPagerAdapter pagerAdapter;
    ViewPager viewPager;
    private RadioGroup tabGroup;
    private ArrayList<DownClockBaseFragment> fragments;
    private int currentIndex = 0;

    /**
     * The order of the fragment list, the pager positions and the tab group's child order must all
     * agree, because every lookup here goes by index.
     */
    private void setupViews() {
        setDeviderVisisble(View.GONE);

        getTv_title().setText("下钟审核");
        getLeftImageView().setVisibility(View.VISIBLE);
        getLeftImageView().setOnClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(DowncheckReadyFragment.newInstance("1", "2"));
        fragments.add(DownCheckAgreeFragment.newInstance("3", "4"));
        fragments.add(DownCheckDisagreeFragment.newInstance("5", "6"));

        viewPager = (ViewPager) findViewById(R.id.page_view_id);
        // Keeps one page on each side of the current one alive; on page 0, pages 0 and 1 are held
        // and page 2 may be destroyed.
        viewPager.setOffscreenPageLimit(1);

        tabGroup = (RadioGroup) findViewById(R.id.top_tabs);
        // The buttons are found by id, but onClick matches them by child position 0, 1 and 2, so
        // their order in the layout decides which page each one opens.
        tabGroup.findViewById(R.id.rb_hand_card).setOnClickListener(this);
        tabGroup.findViewById(R.id.rb_room).setOnClickListener(this);
        tabGroup.findViewById(R.id.rb_technician).setOnClickListener(this);
        tabGroup.setOnClickListener(this);

        pagerAdapter = new DownClockCheckPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(pagerAdapter);
        // Registers this activity so that swipes reach onPageSelected and update the checked tab.
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        currentIndex = 0;
    }

    @Override
    public void onClick(View v) {
        if (v == getLeftImageView()) {
            this.finish();
        }
        if (v == tabGroup.getChildAt(0)) {
            viewPager.setCurrentItem(0);
        } else if (v == tabGroup.getChildAt(1)) {
            viewPager.setCurrentItem(1);
        } else if (v == tabGroup.getChildAt(2)) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_clock_check);

        setupViews();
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

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The child at the page position is cast to RadioButton, so children 0 to 2 of the tab
        // group must be radio buttons.
        RadioButton button = (RadioButton) tabGroup.getChildAt(position);
        button.setChecked(true);
        // Snaps straight to the page with no animation, which ends any smooth scroll still
        // running.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
