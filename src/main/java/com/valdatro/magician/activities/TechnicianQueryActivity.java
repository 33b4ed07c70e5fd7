/*
 * Shows one swipeable tab per team from the shop's cached team list, each page a
 * TechnicianOrderFragment built for that team's group type id. The title comes from the TITLE_NAME
 * extra, or a default when the extra is absent. onCreate sets the layout and then builds the
 * pages, and the pager adapter serves the prebuilt fragments and titles by index. The title-bar
 * search text opens NewTechnicianSearchActivity.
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
import com.valdatro.magician.fragments.TechnicianOrderFragment;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.widget.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class TechnicianQueryActivity extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private String[] pageTitles;
    private List<TechnicianOrderFragment> fragments = new ArrayList<>();


    /**
     * Needs the content view set first, since it looks up the pager and the tab strip by id.
     */
    private void initView() {

        TextView tv_right = getTv_right();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("搜索");
        tv_right.setTextSize(15);
        tv_right.setOnClickListener(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.search);

        tv_right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tv_right.setCompoundDrawablePadding(10);

        List<TeamBean> teamBeen = MagicianShopInfo.getInstance(AppLoader.getInstance())
                .getTeamBeanList();
        // Titles and fragments are filled in the same loop, so index i of pageTitles and of
        // fragments describes the same team; an empty team list gives zero pages.
        pageTitles = new String[teamBeen.size()];
        for (int i = 0; i < teamBeen.size(); i++) {
            pageTitles[i] = teamBeen.get(i).getGroup_type_name();
            TechnicianOrderFragment fragment = TechnicianOrderFragment.
                    newInstance(teamBeen.get(i).getGroup_type_id());
            // Fragments are appended to the field list, so calling initView again would add a
            // second set of pages.
            fragments.add(fragment);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_coupons);
        viewPager.setAdapter(new TechnicianPagerAdapter(getSupportFragmentManager()));
        PagerTab pagerTab = (PagerTab) findViewById(R.id.tabs);
        pagerTab.setViewPager(viewPager);
        pagerTab.setOnPageChangeListener(this);


    }


    /**
     * Inner class so it can read the activity's fragments and pageTitles; FragmentPagerAdapter
     * calls getItem only for positions whose fragment the manager does not already hold.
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
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technician_query);
        String titleName = getIntent().getStringExtra("TITLE_NAME");
        if (titleName != null) {
            setTitleText(titleName);
        } else {
            setTitleText("排钟表");
        }
        initView();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }


    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    /**
     * Only the title-bar text is registered with this listener, so any click opens the search
     * screen without checking the view.
     */
    @Override
    public void onClick(View v) {
        Intent it = new Intent(this, NewTechnicianSearchActivity.class);
        startActivity(it);
    }
}
