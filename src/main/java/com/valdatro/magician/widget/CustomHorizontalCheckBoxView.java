/*
 * Shows a row of equal-width buttons, one per string, that form either a single-choice or a
 * multi-choice group. The mode and the default index must be set before showCheckBox, because that
 * method reads both when it builds the buttons. getCheckResult later reports which buttons are
 * selected.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.CheckBoxListener;
import com.valdatro.magician.utils.DensityUtils;

import java.util.ArrayList;

public class CustomHorizontalCheckBoxView extends LinearLayout{
	private boolean singleChoose = true;// 单选or多选
	
	private Context context;
	
	private int defaultChosenIndex = 0;
	
	private ArrayList<String> items;

	private LayoutInflater inflater;

	CheckBoxListener listener;
	
	/**
	 * In single mode this returns the child index of the first selected button, or null when none
	 * is selected. In multi mode it returns a list of every selected index, which is empty when
	 * none is selected.
	 */
	public Object getCheckResult(){
		if(singleChoose){
			for(int i = 0;i < this.getChildCount(); i++){
				View child = this.getChildAt(i);
				if(child instanceof Button){
					if(((Button) child).isSelected()){
						return Integer.valueOf(i);
					}
				}
			}
			return null;
		}else{			
			ArrayList<Integer> array = new ArrayList<Integer>();
			for(int i = 0;i < this.getChildCount(); i++){
				View button = this.getChildAt(i);
				if(button instanceof Button){
					if(((Button) button).isSelected()){
						array.add(Integer.valueOf(i));
					}
				}
			}
			return array;
		}
	}
	
	public int getmIsDefaultChosenIndex() {
		return defaultChosenIndex;
	}

	public CheckBoxListener getmListener() {
		return listener;
	}

	public boolean ismIsSingleChoose() {
		return singleChoose;
	}

	public void setmIsDefaultChosenIndex(int defaultChosenIndex) {
		this.defaultChosenIndex = defaultChosenIndex;
	}

	public void setmIsSingleChoose(boolean singleChoose) {
		this.singleChoose = singleChoose;
	}

	public void setmListener(CheckBoxListener listener) {
		this.listener = listener;
	}

	public void showCheckBox(ArrayList<String> items) {
		// A null or empty list is ignored, and the current buttons stay in place.
		if(items == null || items.size() == 0) return;
		this.removeAllViews();
		this.items = items;
		// The weight sum equals the item count, and each button has zero width and weight 1, so
		// three items get a third of the row each.
		this.setWeightSum(items.size());
		if(singleChoose){
			// Every single-choice click handler gets this shared array, which is fully filled by
			// the time any click can happen.
			final Button[] buttons = new Button[items.size()];
			for(int i =0;i < items.size(); i++){
				Button button = (Button) inflater.inflate(R.layout.item_text, null);
				button.setText(items.get(i));
				buttons[i] = button;
				// Only single-choice buttons carry their index as a tag.
				button.setTag(Integer.valueOf(i));
				button.setOnClickListener(new SingleSelectClick(this, buttons, button));
				LayoutParams param = new LayoutParams(0, DensityUtils.dp2px(AppLoader.getInstance(), 80), 1);
				param.gravity = Gravity.CENTER_VERTICAL;
				button.setLayoutParams(param);
				// An index outside the item range selects nothing.
				if(i == defaultChosenIndex){
					button.setSelected(true);
				}
				this.addView(button);
			}			
		}else{
			for(int i = 0; i < items.size(); i++){
				Button button = (Button) inflater.inflate(R.layout.item_text, null);
				button.setText(items.get(i));
				button.setOnClickListener(new ToggleSelectClick(this, button));
				LayoutParams param = new LayoutParams(0, DensityUtils.dp2px(AppLoader.getInstance(), 80), 1);
				param.gravity = Gravity.CENTER_VERTICAL;
				button.setLayoutParams(param);
				if(i == defaultChosenIndex){
					button.setSelected(true);
				}
				this.addView(button);
			}
		}
	}
	
	private void initView() {
		setOrientation(HORIZONTAL);
		this.setPadding(0, 0, 0, 0);
		inflater = LayoutInflater.from(context);
	}
	
	public CustomHorizontalCheckBoxView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public CustomHorizontalCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public CustomHorizontalCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
}
