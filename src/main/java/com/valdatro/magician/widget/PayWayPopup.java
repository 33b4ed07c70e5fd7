/*
 * Full-screen, focusable popup with a transparent background that lists pay methods in a
 * two-column grid and reports the picked one through PayWayListener. Construction dims the
 * activity window to half alpha, inflates the layout, and wires the close button and the adapter.
 * The caller then sets the listener and the mode and calls showPop. Item clicks are handled by
 * PayMethodClickListener, which reaches this popup through the adapter's owner field to read
 * mulSelect and listener and to call showHint and dismiss.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseRecyclerAdapter;
import com.valdatro.magician.info.NewPayMethodInfo;
import com.valdatro.magician.utils.ViewHolder;
import com.valdatro.magician.utils.WindowUtils;

import java.util.List;

/**
 * 弹出选择支付方式的popupWindow
 */
public class PayWayPopup extends PopupWindow {

    private final Activity activity;
    private View contentView;
    private final RecyclerView recyclerView;
    final TextView hintView;
    private final Button closeButton;
    private final List<NewPayMethodInfo> items;
    PayWayListener listener;
    /**
     * false means single selection, where a tap picks one method and closes the popup. true lets
     * taps toggle several items while the popup stays open.
     */
    boolean mulSelect = false;
    /**
     * Built with no arguments, so it is bound to the looper of the thread that constructs the
     * popup.
     */
    Handler handler = new Handler();
    /**
     * Posted by showHint, and kept in one field so removeCallbacks can cancel a pending run.
     */
    public Runnable hideHintRunnable = new HideViewRunnable(this);

    public PayWayPopup(Activity activity, List<NewPayMethodInfo> payMethodInfo) {

        super(activity);
        this.activity = activity;
        items = payMethodInfo;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pay_way_pop_layout, null);
        // The window is dimmed as soon as the popup is built, before showPop is called.
        WindowUtils.setWindowAlpha(activity, 0.5f);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        hintView = (TextView) contentView.findViewById(R.id.hint_id);
        closeButton = (Button) contentView.findViewById(R.id.close_but_id);
        GridLayoutManager gridlayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridlayoutManager);
        closeButton.setOnClickListener(new PayWayDismissClickListener(this));
        recyclerView.setAdapter(new PayWayAdapter(activity, R.layout.payway_rv_item, payMethodInfo));
        this.setContentView(contentView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个透明的ColorDrawable作为背景
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(colorDrawable);
        this.setOutsideTouchable(false);

    }

    public interface PayWayListener {
        void onBtnclick(NewPayMethodInfo info);
    }

    public void setMulSelect(boolean flag){
        mulSelect = flag;
    }
    class PayWayAdapter extends BaseRecyclerAdapter<NewPayMethodInfo> {
        // 供条目点击监听访问所属的弹窗
        final PayWayPopup owner = PayWayPopup.this;

        public PayWayAdapter(Context context, int layoutId,
                             List<NewPayMethodInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final NewPayMethodInfo info) {
            TextView but = (TextView) holder.getView(R.id.gname);
            RelativeLayout rootView = (RelativeLayout) holder.getView(R.id.root);
            but.setText(info.getPaytypetitle());
            // A fresh listener is bound on each convert, so a recycled row always acts on the item
            // it currently shows.
            rootView.setOnClickListener(new PayMethodClickListener(this, info));
        }
    }

    public void setOnBtnclickLintener(PayWayListener listener) {
        this.listener = listener;
    }

    /**
     * Empty or null messages are ignored. Any pending hideHintRunnable is removed before it is
     * reposted: if a second hint comes 2 s after the first, the runnable runs once, 3000 ms after
     * the second hint, not 1 s after it.
     */
    public void showHint(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        hintView.setText(msg == null ? "" : msg);
        hintView.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideHintRunnable);
        handler.postDelayed(hideHintRunnable, 3000);
    }

    public void showPop(View v) {
        // BOTTOM|CENTER_HORIZONTAL with zero offsets anchors it to the bottom centre of v's
        // window. Because width and height are MATCH_PARENT, it covers that window.
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
