package com.valdatro.magician.activities;

import android.os.Bundle;

import com.valdatro.magician.R;

/**
 * Developer test page. Nothing opens it; NoOpRunnable is the only class that names it.
 */
public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		setTitleText("测试");
	}
}
