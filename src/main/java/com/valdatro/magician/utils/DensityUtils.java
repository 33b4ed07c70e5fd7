/*
 * Turns dp into whole pixels by display density and reads the display's pixel width and height.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and tells the size of the display.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
