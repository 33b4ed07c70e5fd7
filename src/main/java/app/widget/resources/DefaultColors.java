/*
 * Holds fixed integer identifiers for the default color entries, one final constant each, with no
 * state or methods, so other code reads the values directly. The values run consecutively from
 * 2131099870 to 2131099895 in the same alphabetical order as the names, so each constant is one
 * more than the one before it.
 */
package app.widget.resources;

public final class DefaultColors {

    public static final int g_default_accent =
        2131099870;
    public static final int g_default_background =
        2131099871;
    /**
     * The g_default_base_ group covers accent, background, primary and secondary, each in plain,
     * Dark and Light forms, plus ripple and transparent, and fills 2131099872 through 2131099885.
     */
    public static final int g_default_base_accent =
        2131099872;
    public static final int g_default_base_accentDark =
        2131099873;
    public static final int g_default_base_accentLight =
        2131099874;
    public static final int g_default_base_background =
        2131099875;
    public static final int g_default_base_backgroundDark =
        2131099876;
    public static final int g_default_base_backgroundLight =
        2131099877;
    public static final int g_default_base_primary =
        2131099878;
    public static final int g_default_base_primaryDark =
        2131099879;
    public static final int g_default_base_primaryLight =
        2131099880;
    public static final int g_default_base_ripple =
        2131099881;
    public static final int g_default_base_secondary =
        2131099882;
    public static final int g_default_base_secondaryDark =
        2131099883;
    public static final int g_default_base_secondaryLight =
        2131099884;
    public static final int g_default_base_transparent =
        2131099885;
    /**
     * The remaining entries, 2131099886 through 2131099895, include g_default_primary alongside
     * the check box, edit view, float action and five seek bar entries.
     */
    public static final int g_default_check_box =
        2131099886;
    public static final int g_default_edit_view_hint =
        2131099887;
    public static final int g_default_edit_view_line =
        2131099888;
    public static final int g_default_float_action_bg =
        2131099889;
    public static final int g_default_primary =
        2131099890;
    public static final int g_default_seek_bar_indicator =
        2131099891;
    public static final int g_default_seek_bar_ripple =
        2131099892;
    public static final int g_default_seek_bar_scrubber =
        2131099893;
    public static final int g_default_seek_bar_thumb =
        2131099894;
    public static final int g_default_seek_bar_track =
        2131099895;

}
