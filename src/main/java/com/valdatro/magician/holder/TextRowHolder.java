/*
 * Holds five TextViews as public fields, each null until a caller assigns it.
 */
package com.valdatro.magician.holder;

import android.widget.TextView;

public class TextRowHolder {
	
	public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
}
