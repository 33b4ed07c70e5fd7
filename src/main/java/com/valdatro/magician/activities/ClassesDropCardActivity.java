/*
 * Shows a paged set of tabs, one per shop type, each holding a ClassesDropCardFragment keyed by
 * that type's id. initView first reads the cached list from MagicianShopInfo and asks the server
 * only when online and the cache is empty. ShopTypeHandler receives the reply, stores the parsed
 * list back into MagicianShopInfo and calls setupPages, which reads the list again and builds the
 * fragments and the pager. The shopTypes and fragments lists are kept index-aligned, and the pager
 * adapter relies on that to pair titles with fragments.
 */
package com.valdatro.magician.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ShopTypeBean;
import com.valdatro.magician.fragments.ClassesDropCardFragment;
import com.valdatro.magician.info.NetInfo;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianShopInfo;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.TypedHandler;
import com.valdatro.magician.widget.CustomLoadingView;
import com.valdatro.magician.widget.PagerTab;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 班次挂落牌
 */
public class ClassesDropCardActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Data source for the tabs, taken from the cached list in MagicianShopInfo; its order sets the
     * tab order, the titles and the fragment positions.
     */
    ArrayList<ShopTypeBean> shopTypes;
    /**
     * One fragment per shop type, in shopTypes order, so index i in both lists is the same tab;
     * setupPages appends to it.
     */
    ArrayList<ClassesDropCardFragment> fragments = new ArrayList<>();
    PagerTab pagerTab;
    ViewPager viewPager;
    CustomLoadingView loadingView;

    /**
     * Receives the shop-type reply; it holds the activity only weakly.
     */
    private TypedHandler handler = new ShopTypeHandler(this);


    /**
     * The body is empty and super is not called, so nothing is written to outState for this
     * activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void requestShopTypes() {
        // No parameters are sent. The reply reaches handler as a Message whose obj is a NetInfo.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String url = "https://shop-api.example/api/classes/class_type_list.aspx";
        HttpClientConnector.HttpClientRequestCommon(url, params, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }


    //获取班次列表
    private static class ShopTypeHandler extends TypedHandler {

        WeakReference<ClassesDropCardActivity> activityRef;

        public ShopTypeHandler(ClassesDropCardActivity activity) {

            super();
            activityRef = new WeakReference<ClassesDropCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the reply is dropped.
            ClassesDropCardActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            //查询班次信息成功
            NetInfo retInfo = (NetInfo) msg.obj;
            // Only code 0 is handled; for any other code nothing changes, and the loading view
            // keeps the loading state that initView set.
            if (retInfo.getCode() == 0) {
                List<ShopTypeBean> shopTypes = JSON.parseArray(retInfo.getData(), ShopTypeBean.class);
                // The list is cached in MagicianShopInfo rather than assigned to the field;
                // setupPages reads it back because the field is still null or empty at this point.
                MagicianShopInfo.getInstance(AppLoader.getInstance()).setShopTypeList(shopTypes);
                activity.setupPages();
            }
        }
    }

    /**
     * 设置页卡
     */
    private void setupPages() {
        loadingView.dismiss();
        // Falls back to the cached list when the field is empty, which is the case right after a
        // network reply.
        if (shopTypes == null || shopTypes.size() == 0) {
            shopTypes = (ArrayList<ShopTypeBean>) MagicianShopInfo.getInstance(this).getShopTypeList();
        }

        if (shopTypes != null && shopTypes.size() > 0) {
            for (int index = 0; index < shopTypes.size(); index++) {
                fragments.add(ClassesDropCardFragment.newInstance("", shopTypes.get(index).getShop_type_id()));
            }

            if (fragments.size() == 0) {
                loadingView.showNoContent();
            } else {
                // Adapter pages map to fragments by index and take their titles from shopTypes at
                // the same index.
                viewPager.setAdapter(new ShopTypePagerAdapter(getSupportFragmentManager()));
                pagerTab.setSmoothScroll(true);
                pagerTab.setOnPageChangeListener(this);
                pagerTab.setViewPager(viewPager);
            }
        }
    }


    private void initView() {

        setTitleText("班次挂落牌");
        loadingView = (CustomLoadingView) findViewById(R.id.loading_view);
        loadingView.setmReloadCallback(new ClassesDropCardReloadListener(this));
        pagerTab = (PagerTab) findViewById(R.id.pager_tab);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        shopTypes = (ArrayList<ShopTypeBean>) MagicianShopInfo.getInstance(this).getShopTypeList();
        // Offline: cached pages are built if any exist, and the loading view is then put into its
        // error state in both cases.
        if (!NetworkUtils.hasNetWork()) {
            if (shopTypes != null && shopTypes.size() > 0) {
                setupPages();
            }
            loadingView.showError();
        } else {
            // Online: the server is asked only when no cached list exists; otherwise the cached
            // types are shown without a request.
            if (shopTypes == null || shopTypes.size() == 0) {
                loadingView.showLoading();
                requestShopTypes();
            } else {
                setupPages();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classes_drop_card);
        initView();
    }


    public class ShopTypePagerAdapter extends FragmentPagerAdapter {

        public ShopTypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Same index as getItem, so the title matches the fragment built from that shop type.
            return shopTypes.get(position).getShop_type_name();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Calls selectInitData on the fragment of the newly selected tab; this listener is
        // registered on pagerTab in setupPages.
        fragments.get(position).selectInitData();
    }

    /**
     * Returns the loading view that initView looked up.
     */
    public CustomLoadingView getmLoadingView() {
        return this.loadingView;
    }
}
