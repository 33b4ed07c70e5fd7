/*
 * Holds fixed integer identifiers for the widget style entries: one final constant per widget,
 * plus a base button style and a balloon marker text appearance. The values run consecutively from
 * 2131820759 to 2131820769 in alphabetical name order.
 */
package app.widget.resources;

public final class WidgetStyles {

    public static final int Genius_Widget_BalloonMarker =
        2131820759;
    public static final int Genius_Widget_BalloonMarker_TextAppearance =
        2131820760;
    public static final int Genius_Widget_Button =
        2131820761;
    public static final int Genius_Widget_Button_Base =
        2131820762;
    public static final int Genius_Widget_CompoundButton_CheckBox =
        2131820763;
    public static final int Genius_Widget_EditText =
        2131820764;
    public static final int Genius_Widget_FloatActionButton =
        2131820765;
    public static final int Genius_Widget_ImageView =
        2131820766;
    public static final int Genius_Widget_Loading =
        2131820767;
    public static final int Genius_Widget_SeekBar =
        2131820768;
    public static final int Genius_Widget_TextView =
        2131820769;

}
