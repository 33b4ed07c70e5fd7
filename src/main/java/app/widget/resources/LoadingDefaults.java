/*
 * Holds one fixed integer identifier, 2130903041, for the default loading foreground entry.
 */
package app.widget.resources;

public final class LoadingDefaults {

    public static final int g_default_loading_fg =
        2130903041;

}
