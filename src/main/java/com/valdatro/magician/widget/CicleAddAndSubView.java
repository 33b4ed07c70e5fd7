/*
 * Horizontal view built in code: two round TextView buttons, 26dp each, around a count label.
 * Clicks reach this view's onClick, which changes num through setNum and then notifies the
 * listener; setNum called directly updates the display without notifying. num is kept at 0 or
 * above.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Count stepper: a round "-" button, the count and a round "+" button. The "-" button and the
 * count are hidden at 0. The listener hears each change with the button (0 "-", 1 "+") and the
 * new count.
 */
public class CicleAddAndSubView extends LinearLayout implements View.OnClickListener {

    public interface OnNumChangeListener {
        void onNumChange(View containerView, int btnIndex, int newNum);
    }

    /**
     * Opaque ARGB fill of both circles; the button text on them is white.
     */
    private static final int BUTTON_COLOR = 0xFF37BFC8;

    private final TextView subButton;
    private final TextView numText;
    private final TextView addButton;
    private int num;
    private OnNumChangeListener onNumChangeListener;

    public CicleAddAndSubView(Context context) {
        this(context, null);
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 26dp in pixels, e.g. 52 px at density 2.0; used for the button width and height and the
        // label's minimum width.
        int size = (int) (26 * getResources().getDisplayMetrics().density);
        subButton = createButton(context, "-", size);
        numText = new TextView(context);
        numText.setGravity(Gravity.CENTER);
        numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        numText.setMinWidth(size);
        addButton = createButton(context, "+", size);
        // Added in the order -, count, + so they appear left to right.
        addView(subButton, new LinearLayout.LayoutParams(size, size));
        addView(numText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(addButton, new LinearLayout.LayoutParams(size, size));
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Keeps the round buttons square once they are laid out.
        post(new SquareLayoutRunnable(this, subButton));
        post(new SquareLayoutRunnable(this, addButton));
        // Starting at 0 hides the - button and the count until the first + click.
        setNum(0);
    }

    private static TextView createButton(Context context, String text, int size) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(BUTTON_COLOR);
        button.setBackgroundDrawable(circle);
        return button;
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.onNumChangeListener = listener;
    }


    public void setNum(int num) {
        // Negative input is clamped, e.g. setNum(-3) shows 0.
        this.num = Math.max(0, num);
        numText.setText(String.valueOf(this.num));
        // INVISIBLE rather than GONE keeps their space, so the + button does not shift when the
        // count reaches 0.
        int visibility = this.num > 0 ? VISIBLE : INVISIBLE;
        subButton.setVisibility(visibility);
        numText.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        int btnIndex;
        // Any other clicked view is treated as -, since only the two buttons have this listener.
        if (v == addButton) {
            btnIndex = 1;
            setNum(num + 1);
        } else {
            // A - click at 0 changes nothing and sends no callback.
            if (num <= 0) {
                return;
            }
            btnIndex = 0;
            setNum(num - 1);
        }
        if (onNumChangeListener != null) {
            // num is read after setNum, so the listener gets the new value, e.g. count 3 and a -
            // click give (this, 0, 2).
            onNumChangeListener.onNumChange(this, btnIndex, num);
        }
    }
}
