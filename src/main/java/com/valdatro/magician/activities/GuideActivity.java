/*
 * Shows a swipeable introduction built from the three images in bannerResIds, with one gray dot
 * per page and a separate selected dot that slides along as the pages scroll. onPageScrolled
 * measures the dot spacing from the laid-out dots and moves the selected dot. onPageSelected shows
 * the start button only on the last page. A click on that button stores first_use as true, opens
 * LoginActivity and closes this screen.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valdatro.magician.R;
import com.valdatro.magician.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * 引导图资源
     */
    int[] bannerResIds = new int[]{R.mipmap.guide_bg1, R.mipmap.guide_bg2, R.mipmap.guide_bg3};
    /**
     * 滑动的页面
     */
    private List<ImageView> pageViews;
    /**
     * 指点的小白点的容器
     */
    private LinearLayout pointGroup;
    /**
     * 界面中的按钮
     */
    private Button startButton;
    /**
     * 选中的小白点
     */
    private View selectedPoint;
    /**
     * 白点之间的间隔
     */
    private int pointOffset = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTranslucentStatus(false);
        setIsTitleBar(false);
        setContentView(R.layout.activity_guide);
        initView();

    }

    private void initView() {
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        startButton = (Button) findViewById(R.id.btn_guide_start_experience);
        pointGroup = (LinearLayout) findViewById(R.id.ll_guide_point_group);
        selectedPoint = findViewById(R.id.v_guide_selected_point);

        pageViews = new ArrayList<>();
        // Each resource yields one page view and one dot at the same index, so pageViews.size()
        // always matches the dot count.
        for (int i = 0; i < bannerResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(bannerResIds[i]);
            pageViews.add(imageView);
            View pointView = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.guide_point_bulk), getResources().getDimensionPixelOffset(R.dimen.guide_point_bulk));
            // Every dot but the first gets a 20 pixel left margin (raw pixels, not dp), which
            // onPageScrolled later reads back as part of pointOffset.
            if (i != 0) {
                layoutParams.leftMargin = 20;
            }
            pointView.setLayoutParams(layoutParams);
            pointView.setBackgroundResource(R.mipmap.guide_point_gray_bg);
            pointGroup.addView(pointView);
        }
        vpGuide.setAdapter(new GuidePagerAdapter());
        // Registers this activity so that page scrolls and selections drive the dot and the
        // button.
        vpGuide.setOnPageChangeListener(this);
        startButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        SharedPrefs.getInstance().putBoolean("first_use", true);
        // 跳转到登录界面
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the guide, so pressing back on the login screen does not return here.
        finish();
    }

    /**
     * The dot step is taken from the left edges of the first two dots, so at least two images are
     * needed. If layout has not run yet, both edges are 0, the step stays 0 and is measured again
     * on the next call. The highlight's left margin is step × (position + positionOffset); for
     * example, a 50 px step at position 1 with offset 0.5 gives 75.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //p:就是当前页面左边的一个，1左边没有就是0
        //获得位移
        if (pointOffset <= 0) {
            //第一个白点距离左边的距离
            int left = pointGroup.getChildAt(0).getLeft();
            //第二个白点距离左边的距离
            int secondLeft = pointGroup.getChildAt(1).getLeft();
            //两白点之间的距离
            pointOffset = secondLeft - left;
        }
        //位移
        int offset = (int) (pointOffset * (position + positionOffset));

        // Sized like the gray dots from guide_point_bulk so the highlight covers one dot exactly;
        // a fresh params object is applied on every scroll callback.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.guide_point_bulk), getResources().getDimensionPixelOffset(R.dimen.guide_point_bulk));
        layoutParams.leftMargin = offset;
        selectedPoint.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        // 当滑动到最后一个界面显示起始体验按钮
        if (position == pageViews.size() - 1) {
            // With three images, only index 2 shows the button.
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The pages are the prebuilt ImageViews, so instantiateItem and destroyItem only add and
     * remove them, and each view serves as its own key object.
     */
    class GuidePagerAdapter extends PagerAdapter {
        //选择哪个项目销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be detached here, because addView in instantiateItem throws if the
            // same ImageView still has a parent when the page comes back.
            container.removeView(pageViews.get(position));
        }

        //获取创建的页面数
        @Override
        public int getCount() {
            return pageViews.size();
        }

        //实例化一个布局
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = pageViews.get(position);
            container.addView(iv);
            return iv;
        }

        // 判断是否由对象生成界面:是否是用来判断一个视图，很明显就是看当前container里指定位置onCreate出来的实例是否是其中一个。
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The identity check works because instantiateItem returns the page view itself.
            return arg0 == arg1;
        }
    }
}
