/*
 * Stacks a two-tab strip above a ViewPager whose height follows the number of rows on the page
 * being shown, so the widget can sit in a parent that gives it no fixed height. The attribute
 * constructors build a PagerTab and a ViewPager, fill the pager through the inner
 * PackagePagerAdapter, and wire the tab strip to the pager with this view as page-change listener.
 * Callers push left and right item lists through setData or resetData. The adapter then builds one
 * 70dp row per item and retitles both tabs with the two counts, and onMeasure sizes the pager as
 * 70dp times the rows of the current page. A change of selected page starts a fresh height pass
 * through measurePages.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.StyleableAttrs;
import com.valdatro.magician.bean.PackageLeftItem;
import com.valdatro.magician.bean.PackageRightItem;
import com.valdatro.magician.callbacks.PagerListButtonCallback;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.StringUtils;

import java.util.ArrayList;

/**
 * Child 0 must stay the PagerTab and child 1 the ViewPager: onLayout casts by index, and onMeasure
 * sizes by rows whichever child is a ViewPager.
 */
public class ListViewInViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Replaced by resetpager, and re-read from child 1 on every layout pass.
     */
    private ViewPager pager;
    /**
     * Re-read from child 0 on every layout pass; its height comes from the 40dp LayoutParams set
     * in initViews.
     */
    private PagerTab tabBar;
    PagerListButtonCallback callback;
    public int startPage = 0;
    private PackagePagerAdapter adapter;
    private Context context;
    /**
     * Last page index handled by onPageSelected; it starts at 0, the pager's first page, so only a
     * real switch starts a re-measure.
     */
    private int selectedPage = 0;
    /**
     * Indexes 0 and 1 are read as the two tab titles whenever an adapter is built here; when null,
     * the no-argument adapter is used instead.
     */
    TypedArray styleAttrs;

    /**
     * Unlike the two attribute constructors, this one does not call initViews, so no tab bar,
     * pager or adapter exist after it returns and styleAttrs stays null.
     */
    public ListViewInViewPager(@NonNull Context context) {
        super(context);
        this.context =context;
    }

    /**
     * Returns the adapter built by initAdapter, unless it was replaced through setmAdapter.
     */
    public PackagePagerAdapter getmAdapter() {
        return adapter;
    }

    /**
     * Ignores the given bounds and places children relative to this view: the tab strip at the
     * top-left at its measured size, the pager directly under it. Example: a 40dp strip and a
     * 210dp pager give the pager the band from 40dp to 250dp.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        tabBar = (PagerTab) getChildAt(0);
        pager = (ViewPager) getChildAt(1);
        int width = tabBar.getMeasuredWidth();

        int height = tabBar.getMeasuredHeight();
        tabBar.layout(0, 0, width, height);

        // Same value as height; the pager's top edge is the tab strip's bottom edge.
        int curHeight = tabBar.getMeasuredHeight();
        int right = pager.getMeasuredWidth();
        int pagerHeight = pager.getMeasuredHeight();
        pager.layout(0, curHeight, right, curHeight + pagerHeight);
    }


    /**
     * 计算这个布局需要多大的空间：高度为各子View高度之和，ViewPager的高度按当前页的条目数计算
     * widthMeasureSpec: 来源于父类指定的宽度(父类要求这个孩子用多宽)
     * heightMeasureSpec: 来源于父类指定的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取父类要求的宽度模式
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获取父类要求的高度模式
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获取父类实际给的宽度
        int widthSpcaeSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获取父类实际给的高度
        int heightSpcaeSize = MeasureSpec.getSize(heightMeasureSpec);

        // Measures both children first so the tab strip's measured height is known when the loop
        // reads it; the pager's own measured height is not used, since its height is rebuilt from
        // its rows below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 存放所有子View的高度之和
        int mHeight = 0;

        // 当前子View的高度
        int lHeight = 0;


        // 得到所有的子View对象
        int childCount = getChildCount();
        // Adds one height per child, and writes each height back into that child's LayoutParams so
        // the next layout pass gives the child exactly that height.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            if(childView instanceof ViewPager){
                // Index of the visible page, used directly as a child index of the pager.
                int index= ((ViewPager) childView).getCurrentItem();
                // With no page views attached yet, the pager adds 0 to the total.
                if(((ViewPager) childView).getChildCount()>0) {
                    // Both tag branches compute the same value: 70dp per row, which matches the
                    // fixed 70dp row height the adapter's list methods give each item.
                    if (((ViewPager) childView).getChildAt(index).getTag().equals("left")) {
                        if (!(((ViewPager) childView).getChildAt(index) instanceof LinearLayout)) {
                            // A page that is not a LinearLayout counts as one 70dp row.
                            lHeight = DensityUtils.dp2px(context, 70);
                        } else {
                            if (((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount() > 0) {
                                int height = DensityUtils.dp2px(context, 70);
                                int ViewGroupchildCount = ((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount();
                                // Example: a page holding 4 item rows gives 4 × 70dp = 280dp.
                                lHeight = height * ViewGroupchildCount;
                            }else{
                                // An empty LinearLayout still reserves one 70dp row.
                                lHeight = DensityUtils.dp2px(context, 70);
                            }
                        }
                    } else {
                        if (!(((ViewPager) childView).getChildAt(index) instanceof LinearLayout)) {
                            lHeight = DensityUtils.dp2px(context, 70);
                        } else {
                            if (((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount() > 0) {
                                int handHeight = DensityUtils.dp2px(context, 70);
                                int ViewGroupchildCount = ((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount();
                                lHeight = handHeight * ViewGroupchildCount;
                            }else{
                                lHeight = DensityUtils.dp2px(context, 70);
                            }
                        }
                    }
                }
                else{
                    lHeight = 0;
                }
            }else {
                // Other children, here the tab strip, keep their own measured height, 40dp for the
                // strip built in initViews.
                lHeight = childView.getMeasuredHeight();
            }
            // The cast holds because FrameLayout converts plain ViewGroup.LayoutParams to its own
            // type when a child is added.
            FrameLayout.LayoutParams lp = (LayoutParams) childView.getLayoutParams();
            lp.height = lHeight;
            // setLayoutParams requests a new layout, so a changed row count reaches the screen on
            // the following pass.
            childView.setLayoutParams(lp);

            mHeight += lHeight;
        }
        // Width takes the spec size whatever its mode; height takes the parent's size only when
        // exact, otherwise the sum. Example: a 40dp strip plus a 3-row page gives 40 + 210 = 250dp
        // under WRAP_CONTENT or inside a scroll view.
        setMeasuredDimension(widthSpcaeSize, heightSpecMode == MeasureSpec.EXACTLY ? heightSpcaeSize : mHeight);
    }


    /**
     * Scroll state and offsets need no handling; only a settled page selection affects the height.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {


    }

    /**
     * Compares against the stored index so that selecting the same page again does no work; on a
     * real switch, measurePages recomputes the child heights for the pager's current item before
     * the index is stored.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (selectedPage != arg0) {
            // What matters here are the LayoutParams heights that measurePages writes; its
            // setLayoutParams calls request the layout pass that applies them.
            measurePages(MeasureSpec.AT_MOST, MeasureSpec.EXACTLY);
        }
        this.selectedPage = arg0;
    }


    /**
     * Refills the existing page layouts in place via resetList, while setData rebuilds them; it
     * needs an adapter built with titles, because resetList walks titles and casts each page to
     * LinearLayout.
     */
    public void resetData(ArrayList<PackageLeftItem> mleftItems, ArrayList<PackageRightItem> mrightItems,int unorder_num,int suborder_num) {
        adapter.resetList(mleftItems, mrightItems,unorder_num,suborder_num);
    }
    /**
     * Swaps in a new ViewPager and adapter but keeps the tab strip. addView appends the new pager
     * after the strip, so it becomes child 1 again as onLayout expects. Items set earlier do not
     * carry over, since the new adapter starts from its placeholder pages.
     */
    public void resetpager(){
        removeView(pager);
        pager = new ViewPager(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        pager.setLayoutParams(lp);
        // Same title source as initViews.
        if (styleAttrs != null) {
            ArrayList<String> titles = new ArrayList<String>();
            titles.add(styleAttrs.getString(0));
            titles.add(styleAttrs.getString(1));
            initAdapter(titles);
        } else {
            initAdapter(null);
        }
        pager.setAdapter(getmAdapter());
        // ViewPager raises limits below 1 to 1, so with two pages both stay attached.
        pager.setOffscreenPageLimit(0);
        tabBar.setSmoothScroll(true);
        // This view is registered with the tab strip, not with the pager, as page-change listener.
        tabBar.setOnPageChangeListener(this);
        tabBar.setViewPager(pager);
        addView(pager);

    }

    public void setCallback(PagerListButtonCallback callback) {
        this.callback = callback;
    }

    /**
     * Appends one inflated text page per title after the current pages and refreshes the pager;
     * existing pages are kept.
     */
    public void setData(ArrayList<String> titles) {
        adapter.setList(titles);
    }

    /**
     * Replaces the adapter reference only; the pager keeps the adapter it was given until
     * setAdapter is called on it.
     */
    public void setmAdapter(PackagePagerAdapter mAdapter) {
        this.adapter = mAdapter;
    }

    /**
     * Titles the two tabs by index; the adapter's list methods call this with the order counts on
     * each data load.
     */
    public void settitle(String title1,String title2){
        tabBar.setTextTab(0,title1);
        tabBar.setTextTab(1,title2);
    }

    // 初始化视图
    private void initViews() {
        tabBar = new PagerTab(context);
        // The strip has a fixed 40dp height, which onMeasure reads back as the strip's share of
        // the total.
        ViewGroup.LayoutParams tablp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(context, 40));
        tabBar.setLayoutParams(tablp);
        tabBar.setmBackgroundColor(ColorUtils.GetColor(R.color.transparent));

        tabBar.setBackgroundResource(R.drawable.custom_tab_bg);

        pager = new ViewPager(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pager.setLayoutParams(lp);
        // Titles come from attribute indexes 0 and 1 when attributes were read.
        if (styleAttrs != null) {
            ArrayList<String> titles = new ArrayList<String>();
            titles.add(styleAttrs.getString(0));
            titles.add(styleAttrs.getString(1));
            initAdapter(titles);
        } else {
            initAdapter(null);
        }
        pager.setAdapter(getmAdapter());
        pager.setOffscreenPageLimit(0);
        tabBar.setSmoothScroll(true);
        tabBar.setOnPageChangeListener(this);
        tabBar.setViewPager(pager);
        // The order matters: tab strip first and pager second, matching the index casts in
        // onLayout.
        addView(tabBar);
        addView(pager);
    }

    /**
     * Rebuilds both pages from the given lists and retitles the tabs with the counts.
     * Precondition: this view's tag must hold an Integer, which is unboxed into the adapter's page
     * id; a null or non-Integer tag throws.
     */
    public void setData(ArrayList<PackageLeftItem> mleftItems, ArrayList<PackageRightItem> mrightItems,int un_order_num,int suborder_num) {
        adapter.setId((int)getTag());
        adapter.setList(mleftItems, mrightItems,un_order_num,suborder_num);
    }

    /**
     * Reads the styleable attributes before initViews, so the tab titles are ready when the
     * adapter is built.
     */
    public ListViewInViewPager(@NonNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        styleAttrs = context.obtainStyledAttributes(attrs,
                StyleableAttrs.ListViewInViewPager);
        initViews();
    }

    public ListViewInViewPager(@NonNull Context context,
                               @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 拿到所有属性
        styleAttrs = context.obtainStyledAttributes(attrs,
                StyleableAttrs.ListViewInViewPager);
        // context must be assigned before initViews, which uses it to build each child.
        this.context = context;
        initViews();
    }

    /**
     * With titles, builds placeholder text pages per title; without titles, the two inflated
     * default pages.
     */
    private void initAdapter(ArrayList<String> titles) {
        if (titles == null)
            adapter = new PackagePagerAdapter();
        else{
            adapter = new PackagePagerAdapter(titles);
        }
    }

    // 页面切换后按当前页重新计算各子View的高度
    private void measurePages(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpcaeSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpcaeSize = MeasureSpec.getSize(heightMeasureSpec);

        // Same algorithm as onMeasure, kept separate so it can run outside a measure pass; its
        // setMeasuredDimension result is replaced at the next real measure, while the LayoutParams
        // heights it writes persist.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int mHeight = 0;
        int lHeight = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            if(childView instanceof ViewPager){
                int index= ((ViewPager) childView).getCurrentItem();
                // Same per-page rule: 70dp per row, one 70dp row when a page is empty or not a
                // LinearLayout, and 0 with no pages attached.
                if(((ViewPager) childView).getChildCount()>0) {
                    if (((ViewPager) childView).getChildAt(index).getTag().equals("left")) {
                        if (!(((ViewPager) childView).getChildAt(index) instanceof LinearLayout)) {
                            lHeight = DensityUtils.dp2px(context, 70);
                        } else {
                            if (((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount() > 0) {
                                int height = DensityUtils.dp2px(context, 70);
                                int ViewGroupchildCount = ((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount();
                                lHeight = height * ViewGroupchildCount;
                            }else{
                                lHeight = DensityUtils.dp2px(context, 70);
                            }
                        }
                    } else {
                        if (!(((ViewPager) childView).getChildAt(index) instanceof LinearLayout)) {
                            lHeight = DensityUtils.dp2px(context, 70);
                        } else {
                            if (((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount() > 0) {
                                int handHeight = DensityUtils.dp2px(context, 70);
                                int ViewGroupchildCount = ((LinearLayout) ((ViewPager) childView).getChildAt(index)).getChildCount();
                                lHeight = handHeight * ViewGroupchildCount;
                            }else{
                                lHeight = DensityUtils.dp2px(context, 70);
                            }
                        }
                    }
                }
                else{
                    lHeight = 0;
                }
            }else {
                lHeight = childView.getMeasuredHeight();
            }
            FrameLayout.LayoutParams lp = (LayoutParams) childView.getLayoutParams();
            lp.height = lHeight;
            // Writing the height here carries the current page's size into the requested layout.
            childView.setLayoutParams(lp);

            mHeight += lHeight;
        }
        setMeasuredDimension(widthSpcaeSize, heightSpecMode == MeasureSpec.EXACTLY ? heightSpcaeSize : mHeight);
    }

    /**
     * Keeps a list of page views and hands them to the pager by position. setList with items
     * replaces the whole list, and resetList refills the existing pages in place. Page 0 is tagged
     * "left" and lists left items; page 1 is tagged "right" and lists right items.
     */
    class PackagePagerAdapter extends PagerAdapter {

        /**
         * Each entry is both the page view and the key object returned from instantiateItem.
         */
        private ArrayList<View> pageViews;
        /**
         * Sets the page count in the list-building methods; null when the adapter is built with
         * the no-argument constructor.
         */
        private ArrayList<String> titles;
        ArrayList<PackageLeftItem> leftItems;
        ArrayList<PackageRightItem> rightItems;
        /**
         * Set by setId from the host view's tag.
         */
        int pageId;
        final ListViewInViewPager outer = ListViewInViewPager.this;

        /**
         * Builds one vertical LinearLayout per title as placeholder content until item data
         * arrives. Three rows on page 0 and two on page 1 give onMeasure a first pager height of
         * 210dp or 140dp, and pages after index 1 stay empty.
         */
        public PackagePagerAdapter(ArrayList<String> titles) {

            this.titles = titles;
            pageViews = new ArrayList<>();
            leftItems=new ArrayList<>();
            rightItems=new ArrayList<>();
            for (int i = 0; i < titles.size(); i++) {
                LinearLayout linearLayout=new LinearLayout(context);
                if(i==0) {
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView textView=new TextView(context);
                    textView.setText(titles.get(i));
                    TextView textView2=new TextView(context);
                    textView2.setText(titles.get(i));
                    TextView textView3=new TextView(context);
                    textView3.setText(titles.get(i));
                    linearLayout.addView(textView);
                    linearLayout.addView(textView2);
                    linearLayout.addView(textView3);

                }
                else if(i==1){
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    TextView textView=new TextView(context);
                    textView.setText(titles.get(i));
                    TextView textView2=new TextView(context);
                    textView2.setText(titles.get(i));
                    linearLayout.addView(textView);
                    linearLayout.addView(textView2);

                }

                // The tags drive both resetList's page matching and onMeasure's branch choice;
                // each page after the first is tagged "right".
                if(i==0){
                    linearLayout.setTag("left");
                }else{
                    linearLayout.setTag("right");
                }
                pageViews.add(linearLayout);
            }
        }
        /**
         * Fallback with two inflated text pages showing fixed placeholder text; titles and both
         * item lists stay null here.
         */
        public PackagePagerAdapter() {
            pageViews = new ArrayList<View>();
            for (int i = 0; i < 2; i++) {
                View mDayPager = LayoutInflater.from(getContext())
                        .inflate(R.layout.custom_textview, null);
                TextView dayText = (TextView) mDayPager
                        .findViewById(R.id.tv_day);
                dayText.setText("dfdf");

                pageViews.add(mDayPager);
            }
        }

        /**
         * Keeps the page views, which are the pager's page objects, and only replaces their rows.
         * Because the same objects stay attached, the new rows show without notifyDataSetChanged,
         * as removing and adding child views requests layout.
         */
        public void resetList(ArrayList<PackageLeftItem> mleftItems, ArrayList<PackageRightItem> mrightItems,int un_order_num,int suborder_num) {
            leftItems = mleftItems;
            rightItems = mrightItems;
            if (pageViews != null) {
                // Example: un_order_num 3 and suborder_num 5 retitle the tabs "未下单(3)" and
                // "已下单(5)".
                ListViewInViewPager.this.settitle("未下单("+un_order_num+")","已下单("+suborder_num+")");
                // Assumes one page per title and that each page is a LinearLayout, as the titled
                // constructor and setList build them.
                for (int i = 0;i < titles.size();i++) {
                    LinearLayout mLayout=(LinearLayout)pageViews.get(i);
                    mLayout.removeAllViews();
                    // Tags are compared by reference; they match because setTag received the same
                    // string literals, which Java interns.
                    if(mLayout.getTag()=="left"){
                        mLayout.setOrientation(LinearLayout.VERTICAL);

                        // A null or empty list gets a single no-content row, also 70dp, which
                        // lines up with onMeasure's one-row minimum.
                        if(leftItems!=null&&leftItems.size()>0){
                            for(int m=0;m<leftItems.size();m++){
                                LinearLayout leftItem = (LinearLayout) LayoutInflater.from(context)
                                    .inflate(R.layout.package_viewpager_item,null);
                                // Each row built here is 70dp, the same constant onMeasure
                                // multiplies by the row count.
                                LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                                leftItem.setLayoutParams(itemlp);

                                TextView proj_name=leftItem.findViewById(R.id.proj_name);
                                proj_name.setText(leftItems.get(m).getProj_name());
                                TextView proj_num=leftItem.findViewById(R.id.proj_num);
                                // Shows the selected count over the maximum, e.g. 2 of 5 reads
                                // "(2/5)".
                                proj_num.setText("("+leftItems.get(m).getSelected_count()+"/"+leftItems.get(m).getProj_max()+")");
                                Button button=leftItem.findViewById(R.id.commit_but_id);
                                // Each button's listener receives this adapter and the row's index
                                // m into leftItems.
                                button.setOnClickListener(new ButtonClickListener(this, m));

                                // Only the last row hides its divider; INVISIBLE keeps the
                                // divider's space, so the row stays 70dp.
                                if(m==leftItems.size()-1){//最后一条
                                    leftItem.findViewById(R.id.line_id).setVisibility(View.INVISIBLE);
                                }
                                mLayout.addView(leftItem);
                            }
                        }
                        else{//空
                            View itemlayout = LayoutInflater.from(context)
                                .inflate(R.layout.package_viewpager_nocontent,null);
                            LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                            itemlayout.setLayoutParams(itemlp);
                            Button button=itemlayout.findViewById(R.id.but_id);
                            button.setOnClickListener(new ThreeButtonClickListener(this));
                            mLayout.addView(itemlayout);
                        }

                    }
                    else if(mLayout.getTag()=="right"){
                        mLayout.setOrientation(LinearLayout.VERTICAL);
                        if(rightItems!=null&&rightItems.size()>0){
                            for(int m=0;m<rightItems.size();m++){
                                View subitem = LayoutInflater.from(context)
                                    .inflate(R.layout.package_viewpager_item2,null);
                                LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                                TextView proj_name=subitem.findViewById(R.id.proj_name);
                                proj_name.setText(rightItems.get(m).getProj_name());
                                float proj_price = rightItems.get(m).getProj_price();
                                TextView proj_price_tv=subitem.findViewById(R.id.proj_price);
                                // The price text comes from the money format string resource
                                // filled with the float price, through the HTML string helper.
                                CharSequence str_price =StringUtils.getStringForHtml(R.string.money_fomat,proj_price);
                                proj_price_tv.setText(str_price);
                                TextView proj_time=subitem.findViewById(R.id.proj_time);
                                // Service class 3 hides the time, and INVISIBLE keeps its space so
                                // the row does not shift; other classes show minutes, e.g. 30
                                // becomes "30分钟".
                                if (rightItems.get(m).getServiceclass() == 3) {
                                    proj_time.setVisibility(View.INVISIBLE);
                                } else {
                                    proj_time.setText(rightItems.get(m).getProj_time() + "分钟");
                                }
                                subitem.setLayoutParams(itemlp);

                                Button button=subitem.findViewById(R.id.commit_but_id);
                                button.setOnClickListener(new ButtonTwoClickListener(this, m));
                                if(m==rightItems.size()-1){//最后一条
                                    subitem.findViewById(R.id.line_id).setVisibility(View.INVISIBLE);
                                }
                                mLayout.addView(subitem);
                            }
                        }
                        else{
                            View itemlayout = LayoutInflater.from(context)
                                .inflate(R.layout.package_viewpager_nocontent,null);
                            LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                            itemlayout.setLayoutParams(itemlp);
                            Button button=itemlayout.findViewById(R.id.but_id);
                            button.setOnClickListener(new CallbackThreeClickListener(this));
                            mLayout.addView(itemlayout);
                        }

                    }
                }
            }
        }

        /**
         * The page count follows pageViews, so pages appended in setList(titles) show up after
         * notifyDataSetChanged.
         */
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are their own keys, so identity is the whole check.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view only; it stays in pageViews, so instantiateItem can add it again
            // later.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // A page that setList with items replaced is no longer stored, so the pager drops it.
            return pageViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view rather than creating one; the view must have no parent at this
            // point, which destroyItem ensures by removing it.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from the titles list by position.
            return titles.get(position);
        }

        /**
         * Appends rather than replaces, so calling it twice adds the pages twice;
         * notifyDataSetChanged lets the pager pick up the new count.
         */
        public void setList(ArrayList<String> titles) {
            for (int i = 0; i < titles.size(); i++) {
                View mDayPager = LayoutInflater.from(ListViewInViewPager.this.getContext())
                        .inflate(R.layout.custom_textview, null);
                TextView dayText = (TextView) mDayPager
                        .findViewById(R.id.tv_day);
                dayText.setText(titles.get(i));
                pageViews.add(mDayPager);
            }
            notifyDataSetChanged();
        }

        public void setId(int id){
            this.pageId = id;
        }

        /**
         * Builds fresh page layouts for each title, so the old page objects leave pageViews and
         * getItemPosition makes the pager drop them and instantiate the new ones. titles must be
         * non-null.
         */
        public void setList(ArrayList<PackageLeftItem> mleftItems, ArrayList<PackageRightItem> mrightItems,int un_order_num,int suborder_num) {
            leftItems = mleftItems;
            rightItems = mrightItems;
            if (pageViews != null) {
                // Clearing first keeps the page count equal to titles.size() rather than letting
                // pages pile up.
                pageViews.clear();
                ListViewInViewPager.this.settitle("未下单("+un_order_num+")","已下单("+suborder_num+")");
                // Page 0 is filled from left items and page 1 from right items; any further title
                // yields an empty page tagged "right".
                for (int i = 0; i < titles.size(); i++) {
                    LinearLayout mLayout=new LinearLayout(context);
                    if(i==0) {
                        mLayout.setOrientation(LinearLayout.VERTICAL);
                        if (leftItems != null && leftItems.size() > 0) {
                            for (int m = 0; m < leftItems.size(); m++) {
                                LinearLayout leftItem = (LinearLayout) LayoutInflater.from(context)
                                    .inflate(R.layout.package_viewpager_item, null);
                                LinearLayout.LayoutParams itemlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 70));
                                leftItem.setLayoutParams(itemlp);

                                TextView proj_name = leftItem.findViewById(R.id.proj_name);
                                proj_name.setText(leftItems.get(m).getProj_name());
                                TextView proj_num = leftItem.findViewById(R.id.proj_num);
                                proj_num.setText("("+leftItems.get(m).getSelected_count()+"/"+leftItems.get(m).getProj_max()+")");
                                Button button = leftItem.findViewById(R.id.commit_but_id);
                                // The listener classes differ from those in resetList but receive
                                // the same arguments: this adapter and the row index.
                                button.setOnClickListener(new CallbackOneClickListener(this, m));

                                if(m==leftItems.size()-1){//最后一条
                                    leftItem.findViewById(R.id.line_id).setVisibility(View.INVISIBLE);
                                }
                                mLayout.addView(leftItem);
                            }
                        }
                        else{//空
                            View itemlayout = LayoutInflater.from(context)
                                .inflate(R.layout.package_viewpager_nocontent,null);
                            LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                            itemlayout.setLayoutParams(itemlp);
                            Button button=itemlayout.findViewById(R.id.but_id);
                            // The no-content button gets a page-specific listener: the first-page
                            // class here, the second-page class below.
                            button.setOnClickListener(new FirstCallbackThreeClickListener(this));
                            mLayout.addView(itemlayout);
                        }

                    }
                    else if(i==1){
                        mLayout.setOrientation(LinearLayout.VERTICAL);
                        if(rightItems!=null&&rightItems.size()>0){
                            for (int m = 0; m < rightItems.size(); m++) {
                                View rightItem = LayoutInflater.from(context)
                                    .inflate(R.layout.package_viewpager_item2, null);
                                LinearLayout.LayoutParams itemlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 70));
                                TextView proj_name = rightItem.findViewById(R.id.proj_name);
                                proj_name.setText(rightItems.get(m).getProj_name());
                                float proj_price = rightItems.get(m).getProj_price();
                                TextView proj_price_tv=rightItem.findViewById(R.id.proj_price);
                                CharSequence str_price =StringUtils.getStringForHtml(R.string.money_fomat,proj_price);
                                proj_price_tv.setText(str_price);
                                int proj_time = rightItems.get(m).getProj_time();
                                TextView proj_time_tv = rightItem.findViewById(R.id.proj_time);
                                if (rightItems.get(m).getServiceclass() == 3) {
                                    proj_time_tv.setVisibility(View.INVISIBLE);
                                } else {
                                    proj_time_tv.setText(rightItems.get(m).getProj_time() + "分钟");
                                }
                                rightItem.setLayoutParams(itemlp);

                                Button button = rightItem.findViewById(R.id.commit_but_id);
                                button.setOnClickListener(new AdapterItemClickListener(this, m));
                                if(m==rightItems.size()-1){//最后一条
                                    rightItem.findViewById(R.id.line_id).setVisibility(View.INVISIBLE);
                                }
                                mLayout.addView(rightItem);
                            }
                        }
                        else{
                            View itemlayout = LayoutInflater.from(context)
                                .inflate(R.layout.package_viewpager_nocontent,null);
                            LinearLayout.LayoutParams itemlp=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,DensityUtils.dp2px(context, 70));
                            itemlayout.setLayoutParams(itemlp);
                            Button button=itemlayout.findViewById(R.id.but_id);
                            button.setOnClickListener(new SecondCallbackThreeClickListener(this));
                            mLayout.addView(itemlayout);
                        }

                    }
                    if(i==0){
                        mLayout.setTag("left");
                    }else{
                        mLayout.setTag("right");
                    }
                    pageViews.add(mLayout);

                }
            }
            // Makes the pager call getItemPosition for each attached old page, which now returns
            // POSITION_NONE, so the new layouts replace them.
            notifyDataSetChanged();
        }
    }


}
