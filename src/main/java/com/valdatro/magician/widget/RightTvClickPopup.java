/*
 * A full-width dropdown popup that lists zones in a three-column grid. Clicking a zone dismisses
 * the popup and reports the zone's id to the registered OnBtnClickListener, and clicking the cover
 * view also dismisses it. showAsDrop slides the content in from 50 dp above while anchoring the
 * popup under the given view. On API 24 it first sets the height to the space below that view.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseRecyclerAdapter;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.utils.DensityUtils;
import com.valdatro.magician.utils.ViewHolder;

import java.util.List;

/**
 * 区域选择
 */
public class RightTvClickPopup extends PopupWindow {
    private final Activity activity;
    private View contentView;
    private final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private final View coverView;
    /**
     * The same list reference given to the adapter, so changes the caller makes show after an
     * adapter refresh.
     */
    private final List<ZoneFilterBean> zones;
    OnBtnClickListener listener;

    public RightTvClickPopup(Activity context, List<ZoneFilterBean> zones) {
        super(context);
        this.activity = context;
        this.zones = zones;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.right_tv_click_pop_layout, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.ll);
        coverView = contentView.findViewById(R.id.cover_view);
        // The cover view is the tappable area used to close the popup without choosing a zone.
        contentView.findViewById(R.id.cover_view).setOnClickListener(new RightTvCoverDismissListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // GridLayoutManager with a span count of 3 lays the zones out three per row, bound through
        // PopZoneAdapter.
        recyclerView.setAdapter(new PopZoneAdapter(context, R.layout.test, zones));
        setContentView(contentView);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // A transparent background drawable is set together with focusable true and outside
        // touches off.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 外部不可点击
        this.setOutsideTouchable(false);

        // 不使用窗口动画
        this.setAnimationStyle(0);
    }

    class PopZoneAdapter extends BaseRecyclerAdapter<ZoneFilterBean> {

        // 供条目点击监听访问外部弹窗
        final RightTvClickPopup outer = RightTvClickPopup.this;

        public PopZoneAdapter(Context mContext, int layoutId, List<ZoneFilterBean> mDatas) {
            super(mContext, layoutId, mDatas);
        }

        @Override
        public void convert(ViewHolder holder, final ZoneFilterBean bean) {
            TextView gname = (TextView) holder.getView(R.id.gname);
            LinearLayout root = (LinearLayout) holder.getView(R.id.root);

            gname.setText(bean.getName());
            // Each cell gets its own listener tied to its bean, so the id reported is the one for
            // this row.
            root.setOnClickListener(new PopZoneClickListener(this, bean));
        }
    }


    private void startSlide(final View view, int startY, int endY, final boolean show) {
        TranslateAnimation animation;
        if (show) {
            // Showing slides from -50 dp up to its place, and hiding moves from its place to -50
            // dp. Both animations last 200 ms and keep the final position.
            animation = new TranslateAnimation(0f, 0f, -DensityUtils.dip2px(activity, 50), 0f);
        } else {
            animation = new TranslateAnimation(0f, 0f, 0f, -DensityUtils.dip2px(activity, 50));
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        /*实现动画执行完成后执行代码*/
        animation.setAnimationListener(new VisibilityAnimationListener(this, show, view));
        view.startAnimation(animation);

    }


    public void setOnBtnclickLintener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnclick(int id);
    }


    public void showAsDrop(View parent) {
        startSlide(rootLayout, 0, 0, true);
        // API 24 上单独计算弹窗高度
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            showAsDropDown(parent);
        } else {
            showAsDropDown(parent);
        }
    }
}
