/*
 * A ListView whose rows slide left on a horizontal drag to reveal a menu. Each row must be a
 * ViewGroup whose child 0 is the content, with LinearLayout params, and whose child 1 is the menu,
 * whose fixed width caps the slide. ACTION_DOWN closes any open row and captures the touched row,
 * ACTION_MOVE shifts its content by a negative left margin, and ACTION_UP snaps it open or closed.
 * It also measures at full content height.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * QQ新版本侧滑效果
 */

public class QQListView extends ListView {
    // 最大的滑动的距离menuView这么长
    private int menuWidth;
    // ACTION_DOWN的时候手指的X坐标
    private int downX;
    // ACTION_DOWN的时候手指的Y坐标
    private int downY;
    // item的LayoutParams
    private LinearLayout.LayoutParams itemParams;
    /**
     * Row captured on the last ACTION_DOWN. Move and up events act on this row only.
     */
    private ViewGroup itemView;
    // 屏幕宽度
    private int screenWidth;
    // 是否已经打开过了，默认false
    private boolean opened;

    public QQListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QQListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Read once at construction. Each touched row's content is stretched to this width.
        screenWidth = outMetrics.widthPixels;
    }

    /**
     * 以AT_MOST模式和极大高度测量，使列表完整显示所有item
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a measure spec keeps its mode in the top two
        // bits, so the largest usable size is 536870911.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Horizontal moves are consumed by onMove. After ACTION_UP is handled, the event still
        // reaches the ListView so normal click handling runs.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                return onMove(ev);
            case MotionEvent.ACTION_UP:
                onUp();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        try {
            // 同级中必须先查找到前一个被打开的节点
            if (opened) {
                // Closing the previously opened row before capturing the new one ensures only one
                // row stays open.
                turnToNormal();
            }
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // If the touch is outside any row, no child is found. The exception is then caught and
            // printed, leaving the previous row fields in place.
            int position = pointToPosition(downX, downY);
            int index = position - getFirstVisiblePosition();
            itemView = (ViewGroup) getChildAt(index);
            // 菜单宽度
            menuWidth = itemView.getChildAt(1).getLayoutParams().width;
            // 子控件刷新宽度
            itemParams = (LinearLayout.LayoutParams) itemView.getChildAt(0)
                    .getLayoutParams();
            // The content is made screen-wide so the menu, as the second child, sits past it until
            // the margin goes negative.
            itemParams.width = screenWidth;
            itemView.getChildAt(0).setLayoutParams(itemParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onMove(MotionEvent ev) {
        try {
            int moveX = (int) ev.getX();
            int moveY = (int) ev.getY();
            // 判断是否水平滑动
            if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                if (moveX < downX) {
                    // The drag is halved and clamped to the menu width. With menuWidth 200, a drag
                    // of 300 px left gives -150, and a drag of 500 px left gives -250, which is
                    // clamped to -200.
                    int speed = (moveX - downX) / 2;
                    itemParams.leftMargin = -speed >= menuWidth ? -menuWidth
                            : speed;
                    itemView.getChildAt(0).setLayoutParams(itemParams);
                }
                // Any mainly horizontal move is consumed, including a rightward one that leaves
                // the margin unchanged, so the list neither scrolls nor clicks.
                return true;
            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return super.onTouchEvent(ev);
        }
    }

    private void onUp() {
        try {
            // 按控件一半的宽度和距离判断位置，参考QQ侧滑
            if (-itemParams.leftMargin >= (menuWidth / 2)) {
                itemParams.leftMargin = -menuWidth;
                opened = true;
            } else {
                turnToNormal();
            }
            itemView.getChildAt(0).setLayoutParams(itemParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnToNormal() {
        try {
            itemParams.leftMargin = 0;
            itemView.getChildAt(0).setLayoutParams(itemParams);
            opened = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * QQ新版本，可侧滑的listview被打开或有打开时，所有的item的点击事件不可用
     *
     */
    public boolean canClick() {
        // Returns false while a row is slid open, so callers can ignore row clicks until it
        // closes.
        return !opened;
    }
}
