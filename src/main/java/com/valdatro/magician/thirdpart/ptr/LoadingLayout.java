/*
 * Lays out a small indeterminate progress wheel beside a column holding a main label and a hidden
 * sub-label. One class serves as both header and footer: the header flag picks the pull-down or
 * pull-up strings in each state method. noMoreData uses one string for both. The state methods are
 * package-private, so only code in the ptr package moves it between reset, pull, release,
 * refreshing and no-more-data.
 */
package com.valdatro.magician.thirdpart.ptr;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdatro.magician.R;

/**
 * Header (or footer) of a PullToRefreshBase: a progress wheel, a label that follows the pull
 * ("pull", "release", "refreshing") and an optional "last updated" line.
 */
public class LoadingLayout extends LinearLayout {
    /**
     * Fixed at construction; it decides which of each pair of string resources the state methods
     * show.
     */
    private final boolean header;
    private final ProgressBar progressBar;
    private final TextView label;
    private final TextView subLabel;

    LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(getResources().getColor(R.color.ptr_text_color));
        subLabel = new TextView(context);
        subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subLabel.setTextColor(getResources().getColor(R.color.ptr_sub_text_color));
        // Hidden until setLastUpdatedLabel gets non-empty text.
        subLabel.setVisibility(GONE);
        texts.addView(label);
        texts.addView(subLabel);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Puts a 10dp gap between the wheel and the texts, e.g. 20px at density 2.0.
        lp.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(texts, lp);
        // Starts in the idle state, with the wheel invisible and the pull label set.
        reset();
    }

    /** Shown under the label, e.g. when the list was last loaded. */
    public void setLastUpdatedLabel(CharSequence text) {
        subLabel.setText(text);
        // TextUtils.isEmpty covers both null and empty text, and either one hides the line again
        // rather than leaving a blank row.
        subLabel.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    void reset() {
        // INVISIBLE rather than GONE, so the wheel keeps its space and the labels do not shift
        // when refreshing shows it.
        progressBar.setVisibility(View.INVISIBLE);
        label.setText(header ? R.string.ptr_pull_label : R.string.ptr_pull_up_label);
    }

    void releaseToRefresh() {
        label.setText(header ? R.string.ptr_release_label : R.string.ptr_release_up_label);
    }

    /**
     * Same text as reset, but it leaves the wheel's visibility as it is.
     */
    void pullToRefresh() {
        label.setText(header ? R.string.ptr_pull_label : R.string.ptr_pull_up_label);
    }

    /**
     * Only this state makes the wheel visible; reset and noMoreData hide it again.
     */
    void refreshing() {
        progressBar.setVisibility(View.VISIBLE);
        label.setText(header ? R.string.ptr_refreshing_label : R.string.ptr_loading_more_label);
    }

    /**
     * Shows the same string for header and footer and hides the wheel. A later reset or
     * pullToRefresh brings back the pull label.
     */
    void noMoreData() {
        progressBar.setVisibility(View.INVISIBLE);
        label.setText(R.string.ptr_no_more_data_label);
    }

    /**
     * Returns the label's current text, so ptr code can read which state string is shown.
     */
    CharSequence getLabel() {
        return label.getText();
    }
}
