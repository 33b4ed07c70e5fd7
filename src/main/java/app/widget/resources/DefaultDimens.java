/*
 * Holds fixed integer identifiers for default dimension entries, as final constants with no
 * methods or state. They are grouped by name prefix: balloon marker, button, check box, edit text,
 * image view, loading and seek bar. The values run consecutively from 2131165388 to 2131165409 in
 * alphabetical name order, one per constant.
 */
package app.widget.resources;

public final class DefaultDimens {

    public static final int g_balloonMarker_elevation =
        2131165388;
    public static final int g_balloonMarker_separation =
        2131165389;
    public static final int g_balloonMarker_textPadding =
        2131165390;
    public static final int g_button_background_corners_radius =
        2131165391;
    public static final int g_button_touch_corners_radius =
        2131165392;
    public static final int g_checkBox_borderSize =
        2131165393;
    public static final int g_checkBox_intervalSize =
        2131165394;
    public static final int g_checkBox_markSize =
        2131165395;
    public static final int g_editText_hintTitleTextSize =
        2131165396;
    public static final int g_editText_lineSize =
        2131165397;
    public static final int g_editText_lineSize_active_increment =
        2131165398;
    public static final int g_editText_paddingH =
        2131165399;
    public static final int g_editText_paddingV =
        2131165400;
    public static final int g_imageView_touch_corners_radius =
        2131165401;
    /**
     * The three g_loading_ entries identify a line size and a minimum and a maximum size,
     * 2131165402 to 2131165404. The class itself keeps no ordering between the min and max values
     * they point to.
     */
    public static final int g_loading_lineSize =
        2131165402;
    public static final int g_loading_maxSize =
        2131165403;
    public static final int g_loading_minSize =
        2131165404;
    public static final int g_seekBar_scrubberStroke =
        2131165405;
    public static final int g_seekBar_thumbSize =
        2131165406;
    public static final int g_seekBar_tickSize =
        2131165407;
    public static final int g_seekBar_touchSize =
        2131165408;
    public static final int g_seekBar_trackStroke =
        2131165409;

}
