/*
 * LinearLayout that watches its own touches to tell a tap from a drag and records the result in a
 * response flag that callers read through isResponse.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 拦截子控件事件 (子控件为ListView 或GridView是 竖向滚动时要响应容器onTouchEvent)
 */
public class InterceptScrollContainer extends LinearLayout {
    private float downX;

    private float downY;

    private boolean response = false;

    public InterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isResponse() {
        return response;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("Container", "onInterceptTouchEvent");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录XY坐标
            downX = ev.getX();
            downY = ev.getY();
            // Returning true on ACTION_DOWN takes the gesture from the children, so the rest of it
            // is delivered to this container's onTouchEvent.
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Compares the squared distance from the down point with 25, which means a movement of
            // more than 5 pixels counts as a drag. For example, a move of 3 and 4 pixels gives 9 +
            // 16 = 25, which is not greater, so it counts as a tap and response becomes true.
            if ((downX - ev.getX()) * (downX - ev.getX()) + (downY - ev.getY())
                    * (downY - ev.getY()) > 25) {
                // 把当前坐标和down事件坐标 计算
                setResponse(false);
            } else {
                setResponse(true);
                return true;
            }
        }

        // Events other than down and a tap-length up are not intercepted.
        return false;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public InterceptScrollContainer(Context context) {
        super(context);
    }

}
