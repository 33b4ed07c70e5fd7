/*
 * A horizontal loading indicator built from its own layout. It relies on fields shared with
 * CustomLoadingView for the text view, the showing flag, the style and the animation duration.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.valdatro.magician.R;

public class CustomHorizontalLoadingView extends CustomLoadingView {

	private View loadingLayout;
	
	public CustomHorizontalLoadingView(Context context) {
		this(context, null);
	}

	public CustomHorizontalLoadingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHorizontalLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching the inflated layout to this view makes it a child, so the lookups below find
		// its views.
		inflater.inflate(R.layout.custom_horizontal_loading_layout, this, true);
		loadingLayout = findViewById(R.id.loading_ll);
		loadingText = (TextView) findViewById(R.id.loadingTv);
	}
	
	public void show() {
		// Repeated calls while already showing do nothing.
		if (!showing) {
			// Style 1 uses the "on" colors and loading_bg with no animation. Any other style uses
			// the "off" colors and fades the whole view in from half to full opacity over
			// duration.
			if (loadingStyle == 1) {
				setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_on));
				loadingText.setTextColor(getResources().getColor(R.color.custom_loading_font_color));
				loadingLayout.setBackgroundResource(R.drawable.loading_bg);
			} else{
				loadingLayout.setBackgroundResource(R.drawable.loading_background);
				setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_off));
				loadingText.setTextColor(getResources().getColor(R.color.custom_loading_font_color));
				AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
				animation.setDuration(duration);
				startAnimation(animation);
			}
			showing = true;
			setVisibility(View.VISIBLE);
		}
	}
}
