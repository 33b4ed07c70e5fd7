/*
 * Lets the user pick rooms floor by floor, with one SeatChooseFragment per floor in a ViewPager
 * that is linked to a PagerTab strip. The shop id, the floor list, any seats already chosen and a
 * maximum count come from the intent. The same selectedSeats list is passed to every fragment. The
 * right title button asks the current page's fragment to post its choice. commitSeatsListBack
 * returns the chosen seats to the caller as the result and closes the screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.FloorBean;
import com.valdatro.magician.bean.SeatBean;
import com.valdatro.magician.fragments.SeatChooseFragment;
import com.valdatro.magician.info.SpecalData;
import com.valdatro.magician.widget.PagerTab;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：按楼层选择房间
 *
 */
public class SeatChoseActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager seatPager;
    private PagerTab tabs;

    private ArrayList<FloorBean> floorList;
    private ArrayList<SeatBean> selectedSeats = new ArrayList<>();
    private int shopId;
    /**
     * Page whose first selection only flags its fragment instead of loading data; 0 means none
     * pending.
     */
    private int pendingPage = 0;
    //选择房间的最大数量
    private int maxChoose = Integer.MAX_VALUE;

    private List<SeatChooseFragment> chooseFragments = new ArrayList<SeatChooseFragment>();
    private TextView tvRight;

    private void initData() {

        shopId = getIntent().getIntExtra("shop_id", -1);
        maxChoose = getIntent().getIntExtra("choose_max", Integer.MAX_VALUE);
        ArrayList<SeatBean> tempSeatList = getIntent().getParcelableArrayListExtra(
                "seat_list");
        if (tempSeatList != null) {
            // Seats from the intent are copied into this activity's own list before being handed
            // to the fragments.
            for (int i = 0; i < tempSeatList.size(); i++) {
                selectedSeats.add(tempSeatList.get(i));
            }
        }
        floorList = (ArrayList<FloorBean>) getIntent().getSerializableExtra(
                "floor_list");

        // A negative shop id (-1 when the extra is missing) or a null or empty floor list requests
        // finish and builds no fragments.
        if (shopId < 0 || floorList == null || floorList.size() == 0) {
            finish();
            return;
        }
        // Fragment order matches floorList order, which getPageTitle relies on to label tabs by
        // index.
        for (int i = 0; i < floorList.size(); i++) {
            SpecalData tempData = new SpecalData();
            tempData.setmFloorId(floorList.get(i).getFloor_id());
            tempData.setmMaxChooseCount(maxChoose);
            chooseFragments.add(SeatChooseFragment.newInstance(
                    tempData,selectedSeats));
        }
    }

    private void initTitleBar() {

        setTitleText(getString(R.string.open_accout_choose_seats));

        tvRight = getTv_right();
        tvRight.setText(getString(R.string.time_commit_2_0));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    private void initView() {
        seatPager = (ViewPager) findViewById(R.id.vp_seas);
        seatPager.setAdapter(new SeatPagerAdapter(getSupportFragmentManager()));
        seatPager.setOnPageChangeListener(SeatChoseActivity.this);
        seatPager.setCurrentItem(pendingPage);
        tabs = (PagerTab) findViewById(R.id.tabs);
        tabs.setSmoothScroll(true);
        tabs.setViewPager(seatPager);
        tabs.setOnPageChangeListener(this);
    }

    public void commitSeatsListBack(ArrayList<SeatBean> seatIds) {
        // A null or empty selection does nothing and keeps the screen open.
        if (seatIds != null && seatIds.size() > 0) {
            Intent intent = new Intent(SeatChoseActivity.this,
                    OpenAccountActivity.class);
            intent.putExtra("seas_list", seatIds);
            // The seats go back under the key seas_list with result code 0.
            setResult(0, intent);
            finish();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_right:
                try {
                    // Only the fragment for the visible page posts its result; a failed lookup is
                    // printed and ignored.
                    chooseFragments.get(seatPager.getCurrentItem()).postChooseResult();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_chose);

        initData();
        initView();
        initTitleBar();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Example: with pendingPage 2, selecting page 2 clears it and only flags that fragment;
        // any other selection, or any selection while pendingPage is 0, makes the fragment load
        // its network data.
        if (pendingPage != 0 && pendingPage == arg0) {
            pendingPage = 0;
            chooseFragments.get(arg0).setIsInIt(true);
        } else {
            chooseFragments.get(arg0).initNetWorkData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the visible page's fragment as initialised each time the screen comes back to the
        // front.
        chooseFragments.get(seatPager.getCurrentItem()).setIsInIt(true);
    }

    public class SeatPagerAdapter extends FragmentPagerAdapter {

        public SeatPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return chooseFragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return chooseFragments.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the floor list get an empty title instead of an index error.
            if (position < floorList.size()) {
                return floorList.get(position).getFloor_name();
            }
            return "";
        }

    }

    /**
     * Overridden without calling super, so this activity writes no instance state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public void setSelectPager(int sel) {
        // Passing false jumps straight to the page with no scroll animation.
        seatPager.setCurrentItem(sel, false);
    }
}
