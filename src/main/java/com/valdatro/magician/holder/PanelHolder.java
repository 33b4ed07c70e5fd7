/*
 * Keeps two RelativeLayouts and five TextViews as public fields, so one lookup of the views can be
 * stored and reused; each is null until assigned.
 */
package com.valdatro.magician.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class PanelHolder {
	
	public RelativeLayout headerLayout;
	public RelativeLayout bodyLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public TextView priceText;
    public TextView statusText;
}
