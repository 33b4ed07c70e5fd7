/*
 * Builds a white-text TextView bar with the style's background color and inserts it as the first
 * child of the given parent. It then schedules the bar's removal on a main-looper Handler after
 * the style's duration. SHOWING tracks the croutons currently inserted so that cancelAllCroutons
 * can remove them early. hide both cancels the pending removal and drops the entry, so whichever
 * path comes first removes the bar.
 */
package com.valdatro.magician.thirdpart.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A message bar shown at the top of a given layout of the screen (the screen's hint area) for a
 * few seconds, then taken away again.
 */
public class Crouton {
    /**
     * Static and shared by all croutons. It is touched from show, hide and cancelAllCroutons, the
     * timed hide runs on the main looper, and the list has no locking.
     */
    private static final List<Crouton> SHOWING = new ArrayList<Crouton>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final TextView view;
    private final ViewGroup parent;
    private final CroutonStyle style;
    /**
     * Posted in show and cancelled in hide, so the timer never fires for a crouton that was
     * already hidden.
     */
    private final Runnable removeTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, CharSequence text, CroutonStyle style, ViewGroup parent) {
        this.parent = parent;
        this.style = style;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(style.backgroundColor);
    }

    public static Crouton makeText(Activity activity, CharSequence text, CroutonStyle style, ViewGroup parent) {
        return new Crouton(activity, text, style, parent);
    }

    /** Takes away every Crouton still shown. */
    public static void cancelAllCroutons() {
        // Iterates over a copy because hide removes each crouton from SHOWING. Removing from the
        // list while looping over it directly would throw ConcurrentModificationException.
        for (Crouton crouton : new ArrayList<Crouton>(SHOWING)) {
            crouton.hide();
        }
    }

    public void show() {
        // With no parent, the crouton is never shown, added to SHOWING or scheduled.
        if (parent == null) {
            return;
        }
        // Index 0 puts the bar above the parent's other children.
        parent.addView(view, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SHOWING.add(this);
        // Every style uses 3000, so the bar goes away 3 seconds after show unless it is hidden
        // earlier.
        HANDLER.postDelayed(removeTask, style.durationMillis);
    }

    private void hide() {
        HANDLER.removeCallbacks(removeTask);
        SHOWING.remove(this);
        // Removes the view only if it is still in this parent, so a second hide does nothing.
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
