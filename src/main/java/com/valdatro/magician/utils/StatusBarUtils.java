/*
 * Static helpers that style an activity's or a dialog's status and navigation bars according to
 * the API level. On Lollipop and above they set the window colour and the system UI layout flags
 * directly. Below Lollipop, setTransColor and setColor fall back to a SystemBarTintManager tint,
 * and on KitKat they first make the status bar translucent through setTranslucentStatus so the
 * tint can show.
 */
package com.valdatro.magician.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtils {

    /**
     * On Lollipop and above the status bar is made transparent and content is laid out under both
     * the status bar and the navigation bar. colorId is only used below Lollipop, where it is a
     * colour resource id for the tint.
     */
    public static void setTransColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            Window window = activity.getWindow();
            // 透明状态，不上导航颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //页面全屏，并延伸到导航栏下
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // This return skips the tint manager, so colorId has no effect on Lollipop and above.
            return;
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            // Below KitKat the flow also falls through, so the tint manager is created on every
            // release below Lollipop; only KitKat also gets the translucent flag.
            setTranslucentStatus(true, activity);
        }
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setStatusBarTintResource(colorId);

    }

    /**
     * 沉浸式状态栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // on chooses between ORing the flag in and clearing it with AND NOT, leaving other window
        // flags untouched. Both callers pass true.
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            layoutParams.flags |= bits;
        } else {
            layoutParams.flags &= ~bits;
        }
        // Changing the returned params does not update the window until they are set back.
        window.setAttributes(layoutParams);
    }

    /**
     * 设置状态栏背景色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        // Does nothing below Lollipop. An unknown colorId makes ContextCompat.getColor throw; that
        // exception is caught and printed, and the bar keeps its colour.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏背景色,用于dialog window
     */
    public static void setWindowStatusBarColor(Dialog dialog, int colorId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = dialog.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The colour is resolved against the dialog's own context, and only the dialog's
                // window is changed, not the activity's.
                window.setStatusBarColor(ContextCompat.getColor(dialog.getContext(), colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like setTransColor except that the Lollipop path leaves out
     * SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION. Content then extends under the status bar but not the
     * navigation bar. colorId again matters only below Lollipop.
     */
    public static void setColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            Window window = activity.getWindow();
            // 透明状态，不上导航颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //页面全屏
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return;
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            setTranslucentStatus(true, activity);
        }
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(activity);
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setStatusBarTintResource(colorId);

    }
    /**
     * 是否全屏
     */
    public static void isFull(Activity activity, boolean enable) {
        // true adds FLAG_FULLSCREEN through the attributes and FLAG_LAYOUT_NO_LIMITS through
        // addFlags; false removes both. Calling it again with the opposite value undoes the
        // change.
        if(enable){
            WindowManager.LayoutParams params = activity.getWindow()
                    .getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(params);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            WindowManager.LayoutParams params = activity.getWindow()
                    .getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(params);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    /**
     * 透明状态栏和导航栏
     */
    public static void setTransparent(Activity activity){
        // Both flags exist from KitKat, so older releases are left unchanged. This method only
        // adds the flags and never clears them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
}
