/*
 * Groups one RelativeLayout and three TextViews as public fields, each null until a caller assigns
 * it.
 */
package com.valdatro.magician.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class LayoutTextHolder {

	public RelativeLayout rowLayout;
	public TextView nameText;
	public TextView valueText;
	public TextView extraText;
}
