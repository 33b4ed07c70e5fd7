/*
 * Shows work orders in two pages, one from UnCompleteProductionFragment and one from
 * CompletedProductionFragment, switched by the top radio tabs. initView builds a type list that
 * starts with an all-types entry (ID 0), followed by the production types cached in
 * MagicianUserInfo. Tapping the title opens an action sheet of those titles. Picking one stores
 * its ID as "prodid" in both fragments' parameters and refreshes the page of the last clicked tab.
 * Each resume asks for the unread-message count, and DealCallback1 shows it on a badge over the
 * btn_my3 button.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.readystatesoftware.viewbadger.BadgeView;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.FragmentTabAdapter;
import com.valdatro.magician.fragments.CompletedProductionFragment;
import com.valdatro.magician.fragments.DownClockBaseFragment;
import com.valdatro.magician.fragments.UnCompleteProductionFragment;
import com.valdatro.magician.info.TypeList;
import com.valdatro.magician.info.UnReadMessageInfo;
import com.valdatro.magician.thirdpart.actionsheet.ActionSheet;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.ArrayList;

/**
 * 工单page
 */
public class ProductionActivity extends BaseFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ActionSheet.ActionSheetListener,BaseActivity.UnreadMessageCallback {

    ViewPager pageView;

    /**
     * Index 0 is the uncompleted page and index 1 the completed page, matching the pager positions
     * and currentTab.
     */
    private ArrayList<DownClockBaseFragment> fragments;
    private RadioGroup tabGroup;
    private FragmentTabAdapter pagerAdapter;
    private int pageIndex = 0;
    /**
     * Set by tab clicks in onClick. It picks which fragment onOtherButtonClick refreshes.
     */
    private int currentTab = 0;
    /**
     * Parallel to titles: entry i of the action sheet is entry i of typeList.
     */
    private ArrayList<TypeList> typeList;
    private String[] titles;

    private BadgeView badgeView;

    private void initBadge(View target) {
        badgeView = new BadgeView(this, target);
        // Placeholder text. The badge starts hidden, and DealCallback1 sets the real count before
        // showing it.
        badgeView.setText("8");
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setTextSize(12);
        badgeView.setBadgeMargin(5);
        badgeView.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        initView();
        // Registers this activity as the callback object whose DealCallback1 receives the
        // unread-message result.
        setCallObj(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 取得未读消息条数
        getUnreadMessageCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void DealCallback1(Object unreadInfo){
        // Anything that isn't an UnReadMessageInfo is ignored. So is a call made before initBadge
        // has created the badge.
        if(unreadInfo!=null&&unreadInfo instanceof UnReadMessageInfo){
            UnReadMessageInfo info=(UnReadMessageInfo)unreadInfo;
            if(badgeView!=null){
                for(int i=0;i<info.getStats().size();i++){
                    // Only the stats entry named "7" drives the badge, and its ID field holds the
                    // count shown. With ID 3 the badge shows 3; with 0 or less it is hidden.
                    if("7".equals(info.getStats().get(i).getName())){
                        if(info.getStats().get(i).getID()>0){
                            badgeView.setText(info.getStats().get(i).getID()+"");
                            badgeView.show();
                        }else
                            badgeView.hide();
                        // Stops at the first match, so a later entry with the same name is never
                        // read.
                        break;
                    }
                }
            }

        }
    }



    public void initView() {
        typeList = new ArrayList<TypeList>();
        TypeList allType = new TypeList();
        allType.setProduction_id(0);
        allType.setProduction_title("全部");
        typeList.add(allType);
        // The loop re-reads the production list from the singleton on every check. A null list
        // adds nothing, leaving only the all-types entry.
        for (int i = 0; MagicianUserInfo.getInstance(AppLoader.getInstance()).getProduction_list() != null && i < MagicianUserInfo.getInstance(AppLoader.getInstance()).getProduction_list().size(); i++) {
            typeList.add(MagicianUserInfo.getInstance(AppLoader.getInstance()).getProduction_list().get(i));
        }
        // Built after typeList is complete so that its length and order match. For example, two
        // cached types give three titles, with the all-types title first.
        titles = new String[typeList.size()];
        for (int i = 0; i < typeList.size(); i++) {
            titles[i] = typeList.get(i).getProduction_title();
        }

        setDeviderVisisble(View.GONE);
        // Starts on the all-types entry, which is always at index 0.
        getTv_title().setText(typeList.get(0).getProduction_title());

        Drawable drawable = getResources().getDrawable(R.mipmap.downpull);
        // / 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getTv_title().setCompoundDrawables(null, null, drawable, null);
        getTv_title().setOnClickListener(this);


        getLeftImageView().setVisibility(View.VISIBLE);
        getLeftImageView().setOnClickListener(this);

        getTv_right().setText("搜索");
        getTv_right().setVisibility(View.VISIBLE);
        getTv_right().setOnClickListener(this);

        Drawable refreshable = getResources().getDrawable(R.mipmap.search);
        // / 这一步必须要做,否则不会显示.
        refreshable.setBounds(0, 0, refreshable.getMinimumWidth(), refreshable.getMinimumHeight());
        getTv_right().setCompoundDrawables(null, null, refreshable, null);

        fragments = new ArrayList<DownClockBaseFragment>();
        // Both fragments start with production ID 0; only the second argument differs between the
        // two pages.
        fragments.add(UnCompleteProductionFragment.newInstance(typeList.get(0).getProduction_id(), "2"));
        fragments.add(CompletedProductionFragment.newInstance(typeList.get(0).getProduction_id(), "4"));
        pageView = (ViewPager) findViewById(R.id.page_view_id);
        // With a limit of 1, both pages of this two-page pager stay created.
        pageView.setOffscreenPageLimit(1);
        pageView.setOnTouchListener(new TouchConsumeListener(this));
        tabGroup = (RadioGroup) findViewById(R.id.top_tabs);
        tabGroup.findViewById(R.id.rb_hand_card).setOnClickListener(this);
        tabGroup.findViewById(R.id.rb_technician).setOnClickListener(this);
        // Must run after setContentView, since the badge attaches to the btn_my3 view.
        initBadge((Button) findViewById(R.id.btn_my3));
        // 绑定监听器
        tabGroup.setOnClickListener(this);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, this);

        pageView.setAdapter(pagerAdapter);
        pageView.setOnPageChangeListener(this);
        pageView.setCurrentItem(0);
        pageIndex = 0;
    }

    @Override
    public void onClick(View v) {
        if (v == getTv_title()) {
            showTypeSheet();
        }
        if (v == getTv_right()) {
            startActivity(new Intent(this, ProductionsearchActivity.class));
        }
        if (v == getLeftImageView()) {
            finish();
        }

        // Children 0 and 1 of the tab group map to pager pages 0 and 1, and the click also records
        // currentTab.
        if (v == tabGroup.getChildAt(0)) {
            pageView.setCurrentItem(0);
            currentTab = 0;
        } else if (v == tabGroup.getChildAt(1)) {
            pageView.setCurrentItem(1);
            currentTab = 1;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showTypeSheet() {
        // The theme is switched before the sheet is built so that the sheet picks up that style.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(titles)
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index comes straight from titles, so it also indexes typeList. For example, index 0
        // restores the all-types ID 0.
        getTv_title().setText(typeList.get(index).getProduction_title());
        // Both pages get the new ID, but only the page of currentTab reloads now; the other page
        // keeps the new ID in its parameters.
        fragments.get(0).getParam().put("prodid", typeList.get(index).getProduction_id());
        fragments.get(1).getParam().put("prodid", typeList.get(index).getProduction_id());
        fragments.get(currentTab).RefreshData();
        actionSheet.dismiss();
    }

}
