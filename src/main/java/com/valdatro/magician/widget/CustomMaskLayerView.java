package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valdatro.magician.R;

/**
 * Loading mask whose reload button hands on to the reload callback and which can hide itself
 * after a delay.
 */
public class CustomMaskLayerView extends CustomLoadingView {

	public CustomMaskLayerView(Context context) {
		super(context);
	}

	public CustomMaskLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomMaskLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initView() {
		super.initView();
		View reloadButton = findViewById(R.id.loading_reload_btn);
		if (reloadButton != null) {
			reloadButton.setOnClickListener(new ReloadMaskClick(this));
		}
	}

	@Override
	public void dismissDelay(long delayMillis) {
		postDelayed(new MaskLayerDismissRunnable(this), delayMillis);
	}
}
