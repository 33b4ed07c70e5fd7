package com.valdatro.magician.utils;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Builds layouts in code.
 */
public class LayoutUtils {

    /** An empty LinearLayout of the given orientation with width and height layout params. */
    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return layout;
    }
}
