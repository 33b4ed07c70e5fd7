/*
 * Lists technicians in a swipeable pager with one OldTechnicianOrderFragment and one tab per team
 * group read from the shop info. The title comes from the TITLE_NAME extra when it is present. The
 * right title text opens TechnicianSearchActivity, and TechnicianPagerAdapter serves the fragments
 * and titles that initView builds.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.TeamBean;
import com.valdatro.magician.fragments.OldTechnicianOrderFragment;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.widget.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class OldTechnicianQueryActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
    /**
     * initView fills fragments and pageTitles together, so the same index gives a page's fragment
     * and its tab title.
     */
    private List<OldTechnicianOrderFragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private String[] pageTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_query);
        String title = getIntent().getStringExtra("TITLE_NAME");
        // Without a TITLE_NAME extra the default title 技师查询 is used.
        if (title != null) {
            setTitleText(title);
        } else {
            setTitleText("技师查询");
        }
        initView();
    }

    private void initView() {
        TextView tv_right = getTv_right();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");
        tv_right.setTextSize(15);
        tv_right.setOnClickListener(this);
        // The search icon is drawn to the right of the label, with 10 px between them.
        Drawable drawable = getResources().getDrawable(R.mipmap.search);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv_right.setCompoundDrawablePadding(10);

        // Each team becomes one page: its group type name is the tab title and its group type id
        // goes to the fragment. An empty team list yields a pager with no pages.
        List<TeamBean> teamBeanList = MagicianShopInfo.getInstance(AppLoader.getInstance()).getTeamBeanList();
        pageTitles = new String[teamBeanList.size()];
        for (int i = 0; i < teamBeanList.size(); i++) {
            pageTitles[i] = teamBeanList.get(i).getGroup_type_name();
            fragments.add(OldTechnicianOrderFragment.newInstance(teamBeanList.get(i).getGroup_type_id()));
        }
        viewPager = findViewById(R.id.vp_coupons);
        TechnicianPagerAdapter adapter = new TechnicianPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        PagerTab pagerTab = findViewById(R.id.tabs);
        pagerTab.setViewPager(viewPager);
        // Page changes reach the three callbacks below, and none of them takes any action.
        pagerTab.setOnPageChangeListener(this);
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

    @Override
    public void onClick(View view) {
        startActivity(new Intent(this,TechnicianSearchActivity.class));
    }


        /**
         * The adapter is an inner class, so it reads the activity's fragments and pageTitles
         * directly. getCount follows the fragment list, which initView fills before it sets this
         * adapter.
         */
        public class TechnicianPagerAdapter extends FragmentPagerAdapter {
        public TechnicianPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position) ;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
