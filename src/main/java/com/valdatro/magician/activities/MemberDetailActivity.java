/*
 * Shows a member's details in a tab pager whose pages depend on the CARD_MODEL extra: model 1 gets
 * three tabs and three fragments, and any other value gets one tab with the basic detail fragment.
 * onCreate reads member_id and CARD_MODEL, initView builds the titles, and initStatusBar builds
 * the fragments, wires PagerTab to the ViewPager and then requests the member-card action types.
 * MemberDetailHandler turns that reply into an id-to-name map stored in MagicianShopInfo.
 * Selecting a page calls selectInitData on its fragment.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.MemberCardActionType;
import com.valdatro.magician.fragments.BaseMemberFragment;
import com.valdatro.magician.fragments.CountChangeDetailFragment;
import com.valdatro.magician.fragments.MemberDetailFragment;
import com.valdatro.magician.fragments.TimeChangeFragment;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.PagerTab;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 会员列表详情
 */
@SuppressLint("SimpleDateFormat")
public class MemberDetailActivity extends BaseSoftInputControlActivity implements
        ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private PagerTab pagerTab;


    private int memberId;
    private MemberDetailHandler mHandler = new MemberDetailActivity.MemberDetailHandler(this);

    /**
     * Handles only messages with what 1, the type set by getMembercardActionType; the weak
     * reference lets the activity be collected while a request is pending.
     */
    public static class MemberDetailHandler extends TypedHandler {

        private WeakReference<Activity> activityRef;


        public MemberDetailHandler(Activity activity) {
            super(activity);
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            if (msg != null && msg.what == 1){
                NetInfo info = (NetInfo) msg.obj;
                switch (info.getCode()) {
                    case 0:
                        // A success without data leaves the stored map untouched.
                        if (info.getData() == null) {
                            return;
                        }
                        ArrayList<MemberCardActionType> memberCardActionTypes =
                                (ArrayList<MemberCardActionType>) JSON.parseArray(info.getData(),
                                        MemberCardActionType.class);

                        // LinkedHashMap keeps the server's order; a repeated id keeps its first
                        // position but takes the last name.
                        LinkedHashMap<Integer, String> typeList = new LinkedHashMap<>();
                        for (MemberCardActionType entity : memberCardActionTypes) {
                            typeList.put(entity.getId(), entity.getName());
                        }

                        // Stored in the MagicianShopInfo singleton rather than in this activity.
                        MagicianShopInfo.getInstance(AppLoader.getInstance())
                                .setMemberCardActionTypeList(typeList);
                        break;
                    case -2:

                        break;
                    case -1:

                        break;

                    // Only -100 is reported to the user, with the server's message; other failure
                    // codes are ignored.
                    case -100:
                        ToastMessages.showCustomMessage(info.getMsg());
                        break;

                    default:

                        break;
                }

            }
        }
    }

    /**
     * Indexed in step with tabTitles; the pager adapter and onPageSelected read both by position.
     */
    ArrayList<BaseMemberFragment> fragments = new ArrayList<>();
    private int cardModel;
    /**
     * Rebuilds the titles only if initView left them empty, then creates the fragments in title
     * order: for model 1, position 0 gets MemberDetailFragment, 1 CountChangeDetailFragment and 2
     * TimeChangeFragment, keyed by the CARD_NO extra.
     */
    private void initStatusBar() {
        if (tabTitles == null || tabTitles.size() == 0){
           tabTitles = new ArrayList<>();
           if (cardModel == 1){
               tabTitles.add("基本详情");
               tabTitles.add("资金变动");
               tabTitles.add("计次变动");
           } else {
               tabTitles.add("基本详情");
           }
        }


        if (tabTitles != null && tabTitles.size() > 0) {
            if (cardModel == 1) {
                fragments.add(MemberDetailFragment.newInstance(memberId, tabTitles.get(0)));
                fragments.add(CountChangeDetailFragment.newInstance(memberId, tabTitles.get(1)));
                fragments.add(TimeChangeFragment.newInstance(getIntent().getStringExtra("CARD_NO"),tabTitles.get(2)));
            } else {
                fragments.add(MemberDetailFragment.newInstance(memberId, tabTitles.get(0)));
            }
            // The adapter and tab strip are attached only when at least one fragment exists.
            if (fragments.size() != 0){
                viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
                pagerTab.setSmoothScroll(true);
                pagerTab.setOnPageChangeListener(this);
                pagerTab.setViewPager(viewPager);
            }
        }
        // The action-type request runs for every card model.
        getMembercardActionType();
    }

    ArrayList<String> tabTitles;

    /**
     * Needs cardModel read from the intent first, as onCreate does before calling this.
     */
    private void initView() {
        setTitleText("会员详情");
        getTv_right().setVisibility(View.GONE);

        pagerTab = (PagerTab) findViewById(R.id.pager_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabTitles = new ArrayList<>();
        if (cardModel == 1){
            tabTitles.add("基本详情");
            tabTitles.add("资金变动");
            tabTitles.add("计次变动");
        } else {
            tabTitles.add("基本详情");
        }

    }

    EditText inputEt;

    public void getMembercardActionType(){
        HashMap<String, Object> mData = new HashMap<String, Object>();
        mHandler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://api.shop.example/api/ucard/UCardBusinessTypeList.aspx", mData, mHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1,null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        // A missing member_id or CARD_MODEL defaults to 0, which gives the single-tab layout.
        memberId = getIntent().getIntExtra("member_id", 0);
        cardModel = getIntent().getIntExtra("CARD_MODEL",0);
        initView();
        initStatusBar();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (findFrontCameraId()){
            hideSoftKeyBoard(inputEt);
        }
    }

    /**
     * Relies on pager positions and the fragments list matching one to one.
     */
    @Override
    public void onPageSelected(int position) {
        fragments.get(position).selectInitData();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Inner class, so it reads the activity's current fragments and tabTitles lists; both must
     * have the same size for getPageTitle to stay in range.
     */
    public class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

}
