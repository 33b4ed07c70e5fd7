/*
 * Builds a full-width popup holding an add button and a delete button, both text views inflated
 * from one layout. Both buttons share the single click listener given to the constructor, so that
 * listener must tell them apart by view, for example by id. The popup's height fits its content,
 * and its background is fully transparent.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.R;

public class ActionPopupWindow extends PopupWindow {
	
	private LayoutInflater inflater;

	private Context context;

	private View contentView;
	
	private TextView addButton;
	private TextView deleteButton;
	private View.OnClickListener clickListener;
	
	View anchorView = null;

	public ActionPopupWindow(Context context, View.OnClickListener clickListener) {
		super(context);
		// The listener is stored before init runs, because binding the buttons reads this field.
		this.clickListener = clickListener;
		this.context = context;
		init();
	}

	private void init() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popwindow_delete, null);
		
		addButton = (TextView) contentView.findViewById(R.id.btn_add);
		deleteButton = (TextView) contentView.findViewById(R.id.btn_delete);
		
		bindClickListeners();

		setContentView(contentView);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		setBackgroundDrawable(new ColorDrawable(0));
	}

	private void bindClickListeners() {
		addButton.setOnClickListener(clickListener);
		deleteButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Besides the color, this also resets the left button's text to the add string.
	 */
	public void setLeftTextviewColor(int color) {
		addButton.setTextColor(color);
		addButton.setText(R.string.consumption_querry_add);
	}
	
	public void setRightTextviewColor(int color) {
		deleteButton.setTextColor(color);
		deleteButton.setText(R.string.consumption_querry_delete);
	}
}
