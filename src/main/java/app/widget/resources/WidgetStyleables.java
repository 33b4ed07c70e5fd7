/*
 * Groups attribute identifiers from WidgetAttrs into one int array per widget, each with index
 * constants that give an attribute's position in that array. Each array is in ascending numeric
 * order, and its index constants are numbered from 0 upward in that same order. The name after the
 * underscore matches the WidgetAttrs constant with the same value. The arrays repeat the numbers
 * as literals, so they and WidgetAttrs have to change together.
 */
package app.widget.resources;

public final class WidgetStyleables {

    /**
     * For example, AbsSeekBar[2] is 2130968862, which is WidgetAttrs.gIndicator, and
     * AbsSeekBar_gIndicator is 2. Inserting a new attribute in sorted order would shift every
     * later element, so each following index constant would have to be renumbered with it.
     */
    public static final int[] AbsSeekBar =
        new int[]{2130968835, 2130968852, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866,
            2130968867, 2130968880, 2130968881, 2130968882, 2130968885, 2130968886, 2130968887, 2130968890,
            2130968891, 2130968892, 2130968901, 2130968902, 2130968903, 2130968904};
    /**
     * The 21 index constants below run from 0 to 20, one per element, so AbsSeekBar_gValue at 20
     * is the last valid index of the 21-element array.
     */
    public static final int AbsSeekBar_gAllowTrackClickToDrag =
        0;
    public static final int AbsSeekBar_gFont =
        1;
    public static final int AbsSeekBar_gIndicator =
        2;
    public static final int AbsSeekBar_gIndicatorBackgroundColor =
        3;
    public static final int AbsSeekBar_gIndicatorFormatter =
        4;
    public static final int AbsSeekBar_gIndicatorSeparation =
        5;
    public static final int AbsSeekBar_gIndicatorTextAppearance =
        6;
    public static final int AbsSeekBar_gIndicatorTextPadding =
        7;
    public static final int AbsSeekBar_gMax =
        8;
    public static final int AbsSeekBar_gMin =
        9;
    public static final int AbsSeekBar_gMirrorForRtl =
        10;
    public static final int AbsSeekBar_gRippleColor =
        11;
    public static final int AbsSeekBar_gScrubberColor =
        12;
    public static final int AbsSeekBar_gScrubberStroke =
        13;
    public static final int AbsSeekBar_gThumbColor =
        14;
    public static final int AbsSeekBar_gThumbSize =
        15;
    public static final int AbsSeekBar_gTickSize =
        16;
    public static final int AbsSeekBar_gTouchSize =
        17;
    public static final int AbsSeekBar_gTrackColor =
        18;
    public static final int AbsSeekBar_gTrackStroke =
        19;
    public static final int AbsSeekBar_gValue =
        20;
    /**
     * BalloonMarker has six entries: gFont and the five gMarker attributes, 2130968875 to
     * 2130968879, at indices 0 to 5.
     */
    public static final int[] BalloonMarker =
        new int[]{2130968852, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879};
    public static final int BalloonMarker_gFont =
        0;
    public static final int BalloonMarker_gMarkerBackgroundColor =
        1;
    public static final int BalloonMarker_gMarkerElevation =
        2;
    public static final int BalloonMarker_gMarkerSeparation =
        3;
    public static final int BalloonMarker_gMarkerTextAppearance =
        4;
    public static final int BalloonMarker_gMarkerTextPadding =
        5;
    /**
     * Button holds gFont, gInterceptEvent and the eight touch attributes from gTouchColor to
     * gTouchEffect, ten entries at indices 0 to 9.
     */
    public static final int[] Button =
        new int[]{2130968852, 2130968868, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900};
    public static final int Button_gFont =
        0;
    public static final int Button_gInterceptEvent =
        1;
    public static final int Button_gTouchColor =
        2;
    public static final int Button_gTouchCornerRadius =
        3;
    public static final int Button_gTouchCornerRadiusBL =
        4;
    public static final int Button_gTouchCornerRadiusBR =
        5;
    public static final int Button_gTouchCornerRadiusTL =
        6;
    public static final int Button_gTouchCornerRadiusTR =
        7;
    public static final int Button_gTouchDurationRate =
        8;
    public static final int Button_gTouchEffect =
        9;
    /**
     * In CheckBox, gBorderSize (2130968842) is lower than gFont, so it takes index 0 and gFont
     * takes index 1.
     */
    public static final int[] CheckBox =
        new int[]{2130968842, 2130968852, 2130968869, 2130968873, 2130968874};
    public static final int CheckBox_gBorderSize =
        0;
    public static final int CheckBox_gFont =
        1;
    public static final int CheckBox_gIntervalSize =
        2;
    public static final int CheckBox_gMarkColor =
        3;
    public static final int CheckBox_gMarkSize =
        4;
    public static final int[] EditText =
        new int[]{2130968852, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860,
            2130968870, 2130968871};
    public static final int EditText_gFont =
        0;
    public static final int EditText_gHintTitle =
        1;
    public static final int EditText_gHintTitlePaddingBottom =
        2;
    public static final int EditText_gHintTitlePaddingLeft =
        3;
    public static final int EditText_gHintTitlePaddingRight =
        4;
    public static final int EditText_gHintTitlePaddingTop =
        5;
    public static final int EditText_gHintTitleTextSize =
        6;
    public static final int EditText_gLineColor =
        7;
    public static final int EditText_gLineSize =
        8;
    /**
     * FloatActionButton and ImageView both start with 16842766, the one value in these arrays not
     * defined in WidgetAttrs. Being the smallest, it takes index 0 under the name android_enabled
     * and moves every WidgetAttrs entry up by one.
     */
    public static final int[] FloatActionButton =
        new int[]{16842766, 2130968837, 2130968868, 2130968893, 2130968899, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969130};
    public static final int FloatActionButton_android_enabled =
        0;
    public static final int FloatActionButton_gBackgroundColor =
        1;
    public static final int FloatActionButton_gInterceptEvent =
        2;
    public static final int FloatActionButton_gTouchColor =
        3;
    public static final int FloatActionButton_gTouchDurationRate =
        4;
    public static final int FloatActionButton_shadowAlpha =
        5;
    public static final int FloatActionButton_shadowColor =
        6;
    public static final int FloatActionButton_shadowDx =
        7;
    public static final int FloatActionButton_shadowDy =
        8;
    public static final int FloatActionButton_shadowRadius =
        9;
    /**
     * ImageView has the same touch entries as Button, but android_enabled takes the slot that
     * Button gives to gFont. The two arrays differ only in their first element.
     */
    public static final int[] ImageView =
        new int[]{16842766, 2130968868, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900};
    public static final int ImageView_android_enabled =
        0;
    public static final int ImageView_gInterceptEvent =
        1;
    public static final int ImageView_gTouchColor =
        2;
    public static final int ImageView_gTouchCornerRadius =
        3;
    public static final int ImageView_gTouchCornerRadiusBL =
        4;
    public static final int ImageView_gTouchCornerRadiusBR =
        5;
    public static final int ImageView_gTouchCornerRadiusTL =
        6;
    public static final int ImageView_gTouchCornerRadiusTR =
        7;
    public static final int ImageView_gTouchDurationRate =
        8;
    public static final int ImageView_gTouchEffect =
        9;
    /**
     * Loading's seven entries pair background and foreground colors and line sizes with gAutoRun,
     * gProgressFloat and gProgressStyle. Its gBackgroundColor is the same value that
     * FloatActionButton holds at index 1.
     */
    public static final int[] Loading =
        new int[]{2130968836, 2130968837, 2130968838, 2130968853, 2130968854, 2130968883, 2130968884};
    public static final int Loading_gAutoRun =
        0;
    public static final int Loading_gBackgroundColor =
        1;
    public static final int Loading_gBackgroundLineSize =
        2;
    public static final int Loading_gForegroundColor =
        3;
    public static final int Loading_gForegroundLineSize =
        4;
    public static final int Loading_gProgressFloat =
        5;
    public static final int Loading_gProgressStyle =
        6;
    /**
     * TextView has four entries, and gFont comes last at index 3 because 2130968852 is larger than
     * the three border values 2130968840 to 2130968842.
     */
    public static final int[] TextView =
        new int[]{2130968840, 2130968841, 2130968842, 2130968852};
    public static final int TextView_gBorder =
        0;
    public static final int TextView_gBorderColor =
        1;
    public static final int TextView_gBorderSize =
        2;
    public static final int TextView_gFont =
        3;

}
