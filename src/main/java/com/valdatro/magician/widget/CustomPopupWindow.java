/*
 * Wraps a PopupWindow whose settings are collected by the nested builder and applied once, when
 * create() runs. Changing the builder afterwards therefore does not affect a window that was
 * already made. The window wraps its content in both directions, except in showViewBottom(), which
 * matches the anchor's width. Each show method returns this, so a caller can build, show and keep
 * the window in one statement.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made with CustomPopupWindow.PopupBuilder; the show methods return the window so
 * a caller can build, show and keep it in one statement.
 */
public class CustomPopupWindow {
    private final PopupWindow popupWindow;

    /**
     * contentView is whatever setView() last set, or null if it was never called.
     */
    private CustomPopupWindow(PopupBuilder builder) {
        this.popupWindow = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setTouchable(builder.touchable);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (builder.outsideTouchable) {
            // Outside touches reach the window only when it has a background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // -1 is the builder's default and keeps the PopupWindow's own animation.
        if (builder.animationStyle != -1) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        if (builder.dismissListener != null) {
            popupWindow.setOnDismissListener(builder.dismissListener);
        }
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    /** Shows the window right under the view, as wide as the view. */
    public CustomPopupWindow showViewBottom(View anchor) {
        // An anchor that has not been laid out reports width 0, so the window then wraps its
        // content; an anchor 480 px wide gives a 480 px window. The width stays set for later show
        // calls.
        popupWindow.setWidth(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor, 0, 0);
        return this;
    }

    public void dismiss() {
        // The guard makes a dismiss call do nothing once the window is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Same as dismiss(). */
    public void dissmiss() {
        dismiss();
    }

    /**
     * Defaults: focusable and touchable, outside touch off, the default animation and no dismiss
     * listener.
     */
    public static class PopupBuilder {
        private View contentView;
        private boolean focusable = true;
        private boolean touchable = true;
        private boolean outsideTouchable;
        private int animationStyle = -1;
        private PopupWindow.OnDismissListener dismissListener;

        /** The window takes its context from the content view, so context is not kept. */
        public PopupBuilder(Context context) {
        }

        public PopupBuilder setView(View view) {
            this.contentView = view;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /**
         * Keeps the listener until create() hands it to the window's setOnDismissListener.
         */
        public PopupBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public CustomPopupWindow create() {
            return new CustomPopupWindow(this);
        }
    }
}
