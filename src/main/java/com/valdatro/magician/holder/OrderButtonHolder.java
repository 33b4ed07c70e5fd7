/*
 * Bundles three TextViews and two Buttons as public fields, with no constructor; each stays null
 * until assigned.
 */
package com.valdatro.magician.holder;

import android.widget.Button;
import android.widget.TextView;

public class OrderButtonHolder {

	public TextView titleText;
    public TextView timeText;
    public TextView priceText;
    public Button leftButton;
    public Button rightButton;
}
