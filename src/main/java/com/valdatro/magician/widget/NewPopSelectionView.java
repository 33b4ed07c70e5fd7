/*
 * The button opens a popup window holding a one-column GridView of ZoneFilterBean entries.
 * initView inflates the button, builds the popup with its adapter, and wires the item, cover and
 * dismiss listeners. The listener classes receive this view and reach its package-visible fields.
 * setDatas swaps the list, and each button click hands the current list to the adapter before the
 * popup drops down under the top bar.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.R;
import com.valdatro.magician.adapter.PopSelectionZoneFilterAdapter;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-button variant of PopSelectionView: the button shows the chosen entry's name and opens a
 * one-column list of dataList below the view. Pop style 1 prefixes the name with "退款原因：".
 */
public class NewPopSelectionView extends RelativeLayout implements View.OnClickListener {

	private final Context context;
	/**
	 * Replaced as a whole by setDatas; a null list becomes an empty one.
	 */
	List<ZoneFilterBean> dataList = new ArrayList<ZoneFilterBean>();
	CheckBox checkView;
	TextView selectedTextView;
	ImageView arrowImage;
	ItemSelectListener selectListener;
	PopupWindow popupWindow;
	/** The same window as popupWindow; the cover click closes it through this name. */
	PopupWindow dialog;
	PopSelectionZoneFilterAdapter adapter;
	final Handler handler = new Handler();
	/**
	 * -1 until the button is first clicked, after which onClick sets it to 1.
	 */
	int selectType = -1;
	private int popStyle = 0;
	private LinearLayout topLayout;

	public NewPopSelectionView(Context context) {
		this(context, null);
	}

	public NewPopSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewPopSelectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public int getPop_style() {
		return popStyle;
	}

	public void setPop_style(int popStyle) {
		this.popStyle = popStyle;
	}

	/** Inflates the button with its first text and builds the list popup. */
	public void initView(String text) {
		// Must run before any click or setDatas refresh, because onClick uses the arrow, the
		// adapter and popupWindow created here.
		LayoutInflater.from(context).inflate(R.layout.popwin_selection_layout2, this, true);
		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		RelativeLayout button = (RelativeLayout) findViewById(R.id.popBtn);
		button.setOnClickListener(this);
		selectedTextView = (TextView) findViewById(R.id.pop_top_text1);
		arrowImage = (ImageView) findViewById(R.id.pop_top_img1);
		checkView = (CheckBox) findViewById(R.id.check_down_id1);
		selectedTextView.setText(text);

		View popView = LayoutInflater.from(context).inflate(R.layout.new_fragment_selection_pop, null);
		popView.findViewById(R.id.rl_canvers).setOnClickListener(new DismissPopupClick(this));
		GridView gridView = (GridView) popView.findViewById(R.id.lv_zone);
		gridView.setSelector(new ColorDrawable(0));
		gridView.setNumColumns(1);
		adapter = new PopSelectionZoneFilterAdapter(context, dataList);
		// popStyle is read only here, so setPop_style must be called before initView to reach the
		// adapter.
		adapter.setPop_style(popStyle);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PopItemClickListener(this));
		// The last argument makes the window focusable, so it takes key events such as back while
		// open.
		popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOnDismissListener(new PopDismissListener(this));
		dialog = popupWindow;
	}

	public void setDatas(List<ZoneFilterBean> datas) {
		// Before initView the adapter is still null, so the list is only stored and the adapter
		// picks it up when initView builds it.
		dataList = datas == null ? new ArrayList<ZoneFilterBean>() : datas;
		if (adapter != null) {
			adapter.setDatas(dataList);
		}
	}

	public void setOnPopSelectItemListener(ItemSelectListener listener) {
		this.selectListener = listener;
	}

	@Override
	public void onClick(View v) {
		selectType = 1;
		arrowImage.setImageResource(R.mipmap.pull_up_icon);
		// Handing dataList over again on each opening shows the current list even if setDatas
		// replaced it after the adapter was built.
		adapter.setDatas(dataList);
		adapter.notifyDataSetChanged();
		// Anchored under topLayout with a y offset of 1 pixel; the arrow was switched to the up
		// icon just before.
		popupWindow.showAsDropDown(topLayout, 0, 1);
	}
}
