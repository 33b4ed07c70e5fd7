/*
 * Cycles a TextSwitcher through a list of strings, each new line sliding in from below while the
 * old one slides out upwards. setTextList resets the list and shows the first string at once;
 * after that showNext posts marqueeRunnable after interval. The pending runnable is removed before
 * each reset and on detach so no stale schedule survives.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line text that scrolls upwards through a list of texts, one every interval milliseconds.
 */
public class VerticalMarqueeTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

	private final List<String> texts = new ArrayList<String>();
	private int index = -1;
	private long interval = 3000L;
	private final MarqueeRunnable marqueeRunnable = new MarqueeRunnable(this);

	public VerticalMarqueeTextView(Context context) {
		this(context, null);
	}

	public VerticalMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFactory(this);
		// Offsets are fractions of the view's own height: incoming text moves from one height
		// below to rest, outgoing text from rest to one height above, each in 300 ms.
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(300);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
		out.setDuration(300);
		setInAnimation(in);
		setOutAnimation(out);
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(getContext());
		textView.setSingleLine(true);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		return textView;
	}

	/** Replaces the texts and starts scrolling from the first one. */
	public void setTextList(List<String> list, long interval) {
		// Removing the pending runnable first keeps an earlier schedule from running alongside the
		// new one.
		removeCallbacks(marqueeRunnable);
		texts.clear();
		if (list != null) {
			texts.addAll(list);
		}
		this.interval = interval;
		index = -1;
		// With an empty or null list showNext returns at once and the text already shown stays.
		showNext();
	}

	/** Shows the next text and schedules the one after it while there is more than one. */
	@Override
	public void showNext() {
		if (texts.isEmpty()) {
			return;
		}
		// Starting from -1 the first call shows text 0; after the last it wraps, so with 3 texts
		// index goes 0, 1, 2, 0.
		index = (index + 1) % texts.size();
		((TextView) getNextView()).setText(texts.get(index));
		super.showNext();
		// A single text stays put and nothing is scheduled.
		if (texts.size() > 1) {
			postDelayed(marqueeRunnable, interval);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(marqueeRunnable);
		super.onDetachedFromWindow();
	}
}
