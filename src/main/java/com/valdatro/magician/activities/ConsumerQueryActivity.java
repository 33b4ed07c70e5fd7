/*
 * Sets up a screen whose title is a two-option radio group and whose right-hand title text shows
 * only a search icon, and registers this activity for clicks on that icon.
 */
package com.valdatro.magician.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdatro.magician.R;

public class ConsumerQueryActivity extends BaseFragmentActivity implements View.OnClickListener{
	private TextView searchView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consumer_query);
		initView();
		
	}
	
	private void initView(){
		this.setIsRadioGropTitle();
		this.setTitleRGName("锁牌消费","房间消费");
		searchView = this.getTv_right();
		searchView.setVisibility(View.VISIBLE);
		// The text is a single space, so the drawable set on the right below is what the view
		// shows.
		searchView.setText(" ");
		searchView.setTextSize(15);
		searchView.setOnClickListener(this);
		Drawable drawable = getResources().getDrawable(R.mipmap.search);
		searchView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		searchView.setCompoundDrawablePadding(10);
	}

	@Override
	public void onClick(View v) {
		
	}
}
