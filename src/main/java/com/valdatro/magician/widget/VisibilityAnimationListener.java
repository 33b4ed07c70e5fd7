/*
 * Animation listener that, when an animation ends, makes its target view visible if it was built
 * with makeVisible true; with false it leaves visibility unchanged. It also keeps a
 * RightTvClickPopup reference, which none of its methods read.
 */
package com.valdatro.magician.widget;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	final boolean makeVisible;
	final View target;
	final RightTvClickPopup owner;

	// =========================Constructor============================
	VisibilityAnimationListener(RightTvClickPopup owner, boolean makeVisible, View target) {
		this.owner = owner;
		this.makeVisible = makeVisible;
		this.target = target;
	}
	// =========================Constructor [end]============================

	// =========================Animation Listener============================

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end callback acts, so the view appears after the animation has finished.
		if (makeVisible) {
			target.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// not used
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// not used
	}
	// =========================Animation Listener [end]============================
}
