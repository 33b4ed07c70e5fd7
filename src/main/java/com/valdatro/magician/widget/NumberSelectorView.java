/*
 * Counter widget with decrease and increase buttons around a number text, keeping the value
 * between minValue and maxValue (0 and 1000 by default, starting at 1). Each click steps the
 * number by one and records the direction. It then either clamps the number and reports an
 * over-min or over-max event, or reports the new value and updates the text. setDefaultValue
 * writes the number and the text directly, with no range check and no listener call.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;

public class NumberSelectorView extends FrameLayout implements View.OnClickListener {
	private int number = 1;
	private int maxValue = 1000;
	private int minValue = 0;
	/**
	 * 1 after the last click was on increase, 0 after decrease; it is set even when the step is
	 * then clamped.
	 */
	private int direct = 0;
	TextView numberText;
	
	private NumberChangeListener changeListener;
	
	public NumberSelectorView(Context context) {
		super(context);
		initView(context);
	}
	
	public NumberSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	public NumberSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context){
		// Inflates with attachToRoot true, so the layout's views become children of this
		// FrameLayout and the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.number_selector, this, true);
		RelativeLayout decrease = (RelativeLayout) findViewById(R.id.layout_decrease);
		RelativeLayout increase = (RelativeLayout) findViewById(R.id.layout_increase);
		numberText = (TextView) findViewById(R.id.tv_number);
		numberText.setText(number+"");
		
		decrease.setOnClickListener(this);
		increase.setOnClickListener(this);
	}
	public int getDirect() {
		return direct;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.layout_increase){
			number++;
			setDirect(1);
		}else if(v.getId() == R.id.layout_decrease){
			number--;
			setDirect(0);
		}
		// E.g. number 0 with minValue 0: decrease gives -1, which is reset to 0 and reported
		// through numberOverMinValue; the text keeps its old value and numberChanged is not
		// called.
		if(number < minValue){
			number = minValue;
			if(changeListener != null)
				changeListener.numberOverMinValue(this);
		}
		else if(number > maxValue){
			number = maxValue;
			if(changeListener != null)
				changeListener.numberOverMaxValue(this);
		}else{
			// The listener sees the new number before the text is updated.
			if(changeListener != null)
				changeListener.numberChanged(this, number);
			
			numberText.setText(number + "");
		}
	}
	public void setDefaultValue(int value){
		this.number = value;
		numberText.setText(number + "");
	}
	
	public void setDirect(int direct) {
		this.direct = direct;
	}

	/**
	 * Changing a bound does not move the current number; the next click clamps it after stepping.
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public void setNumberChangeListener(NumberChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public interface NumberChangeListener{
		/**
		 * number值改变监听器
		 * @param view
		 * @param number 当前选择器中的最新值
		 */
		public void numberChanged(NumberSelectorView view, int number);
		/**
		 * 点击number减少值超过minValue时回调
		 * @param view
		 */
		public void numberOverMinValue(NumberSelectorView view);
		/**
		 * 点击number增加值超过maxValue时回调
		 * @param view
		 */
		public void numberOverMaxValue(NumberSelectorView view);
	}
}
