package com.valdatro.magician.thirdpart.crouton;

/**
 * Look and time of a Crouton: ALERT (red, something is not allowed), ERROR (dark red, a request
 * failed), HINT (blue, information).
 */
public class CroutonStyle {
    public static final CroutonStyle ALERT = new CroutonStyle(0xFFFF4444, 3000);
    public static final CroutonStyle ERROR = new CroutonStyle(0xFFCC0000, 3000);
    public static final CroutonStyle HINT = new CroutonStyle(0xFF37BFC8, 3000);

    final int backgroundColor;
    final int durationMillis;

    private CroutonStyle(int backgroundColor, int durationMillis) {
        this.backgroundColor = backgroundColor;
        this.durationMillis = durationMillis;
    }
}
