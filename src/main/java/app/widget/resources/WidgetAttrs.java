/*
 * Holds the fixed integer identifiers for the attributes the widgets accept, one final constant
 * each, and is the source of the values packed into the arrays of WidgetStyleables. The g-prefixed
 * constants run consecutively from 2130968835 to 2130968904 in alphabetical name order. The five
 * shadow constants form a separate consecutive run from 2130969126 to 2130969130. WidgetStyleables
 * repeats these numbers as literals rather than referring to the constants, so changing a value
 * here leaves those arrays holding the old number.
 */
package app.widget.resources;

public final class WidgetAttrs {

    /**
     * Appears in WidgetStyleables.AbsSeekBar at position 0, matching
     * AbsSeekBar_gAllowTrackClickToDrag.
     */
    public static final int gAllowTrackClickToDrag =
        2130968835;
    public static final int gAutoRun =
        2130968836;
    public static final int gBackgroundColor =
        2130968837;
    public static final int gBackgroundLineSize =
        2130968838;
    /**
     * The widget style attributes appear in none of the WidgetStyleables arrays. These are this
     * one, gButtonStyle, gCheckBoxStyle, gEditTextStyle, gFloatActionButtonStyle, gImageViewStyle,
     * gLoadingStyle, gSeekBarStyle and gTextViewStyle.
     */
    public static final int gBalloonMarkerStyle =
        2130968839;
    public static final int gBorder =
        2130968840;
    public static final int gBorderColor =
        2130968841;
    public static final int gBorderSize =
        2130968842;
    public static final int gButtonStyle =
        2130968843;
    public static final int gCheckBoxStyle =
        2130968844;
    /**
     * The corner radius constants gCornerRadius through gCornerRadiusTR, 2130968845 to 2130968849,
     * are in no WidgetStyleables array. The touch corner radius constants further down appear in
     * the Button and ImageView arrays.
     */
    public static final int gCornerRadius =
        2130968845;
    public static final int gCornerRadiusBL =
        2130968846;
    public static final int gCornerRadiusBR =
        2130968847;
    public static final int gCornerRadiusTL =
        2130968848;
    public static final int gCornerRadiusTR =
        2130968849;
    public static final int gEditTextStyle =
        2130968850;
    public static final int gFloatActionButtonStyle =
        2130968851;
    /**
     * gFont, 2130968852, is shared by the most arrays. It appears in AbsSeekBar, BalloonMarker,
     * Button, CheckBox, EditText and TextView, each with its own index constant.
     */
    public static final int gFont =
        2130968852;
    public static final int gForegroundColor =
        2130968853;
    public static final int gForegroundLineSize =
        2130968854;
    public static final int gHintTitle =
        2130968855;
    public static final int gHintTitlePaddingBottom =
        2130968856;
    public static final int gHintTitlePaddingLeft =
        2130968857;
    public static final int gHintTitlePaddingRight =
        2130968858;
    public static final int gHintTitlePaddingTop =
        2130968859;
    public static final int gHintTitleTextSize =
        2130968860;
    public static final int gImageViewStyle =
        2130968861;
    public static final int gIndicator =
        2130968862;
    public static final int gIndicatorBackgroundColor =
        2130968863;
    public static final int gIndicatorFormatter =
        2130968864;
    public static final int gIndicatorSeparation =
        2130968865;
    public static final int gIndicatorTextAppearance =
        2130968866;
    public static final int gIndicatorTextPadding =
        2130968867;
    public static final int gInterceptEvent =
        2130968868;
    public static final int gIntervalSize =
        2130968869;
    public static final int gLineColor =
        2130968870;
    public static final int gLineSize =
        2130968871;
    public static final int gLoadingStyle =
        2130968872;
    public static final int gMarkColor =
        2130968873;
    public static final int gMarkSize =
        2130968874;
    public static final int gMarkerBackgroundColor =
        2130968875;
    public static final int gMarkerElevation =
        2130968876;
    public static final int gMarkerSeparation =
        2130968877;
    public static final int gMarkerTextAppearance =
        2130968878;
    public static final int gMarkerTextPadding =
        2130968879;
    public static final int gMax =
        2130968880;
    public static final int gMin =
        2130968881;
    public static final int gMirrorForRtl =
        2130968882;
    public static final int gProgressFloat =
        2130968883;
    public static final int gProgressStyle =
        2130968884;
    public static final int gRippleColor =
        2130968885;
    public static final int gScrubberColor =
        2130968886;
    public static final int gScrubberStroke =
        2130968887;
    public static final int gSeekBarStyle =
        2130968888;
    public static final int gTextViewStyle =
        2130968889;
    public static final int gThumbColor =
        2130968890;
    public static final int gThumbSize =
        2130968891;
    public static final int gTickSize =
        2130968892;
    public static final int gTouchColor =
        2130968893;
    public static final int gTouchCornerRadius =
        2130968894;
    public static final int gTouchCornerRadiusBL =
        2130968895;
    public static final int gTouchCornerRadiusBR =
        2130968896;
    public static final int gTouchCornerRadiusTL =
        2130968897;
    public static final int gTouchCornerRadiusTR =
        2130968898;
    public static final int gTouchDurationRate =
        2130968899;
    public static final int gTouchEffect =
        2130968900;
    public static final int gTouchSize =
        2130968901;
    public static final int gTrackColor =
        2130968902;
    public static final int gTrackStroke =
        2130968903;
    public static final int gValue =
        2130968904;
    /**
     * The shadow constants sit outside the g run and appear in WidgetStyleables only in
     * FloatActionButton, at positions 5 to 9.
     */
    public static final int shadowAlpha =
        2130969126;
    public static final int shadowColor =
        2130969127;
    public static final int shadowDx =
        2130969128;
    public static final int shadowDy =
        2130969129;
    public static final int shadowRadius =
        2130969130;

}
