/*
 * Builds a filter bar of one to three buttons that share one popup grid of ZoneFilterBean items.
 * setPop_style and the setLeftDatas, setMiddDatas and setRightDatas calls must come before
 * initView, because initView inflates the bar layout chosen by popStyle and creates the grid
 * adapter from leftDatas. Each button click records which button is selected (1 to 3), tints its
 * text, swaps the adapter to that button's list and shows the popup just below topLayout. recycle
 * dismisses the popup and empties and releases the lists and the listener.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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
 * 组合popwindow。左中右包含一个按钮加一个pop
 * setPop_style 设置弹出框样式，默认0为box，1为列表
 */
@SuppressWarnings("deprecation")
public class PopSelectionView extends RelativeLayout implements
		View.OnClickListener {
	/**
	 * Separator inside the bar, hidden when only one button is shown.
	 */
	private LinearLayout divider;// 中间分割线
	public LinearLayout topLayout;

	private RelativeLayout rightBtn;
	private RelativeLayout midBtn;
	TextView leftText, midText, rightText;
	ImageView leftArrow, midArrow, rightArrow;

	/**
	 * These lists are stored by reference, so setChecked calls and recycle's clear() act on the
	 * caller's own lists.
	 */
	List<ZoneFilterBean> leftDatas;// 左按钮数据源
	List<ZoneFilterBean> midDatas;// 中按钮数据源
	List<ZoneFilterBean> rightDatas;// 右按钮数据源

	private Context context;
	PopupWindow popupWindow;

	private GridView gridView;
	private PopSelectionZoneFilterAdapter adapter;
	ItemSelectListener listener;
	/**
	 * Cover view from the bar layout, made visible each time the popup opens.
	 */
	RelativeLayout coverLayout;
	public int popStyle = 0;//弹出框样式，默认0为box；1为列表
	/**
	 * Set to 1, 2 or 3 for the left, middle or right button on a click; -1 means no button has
	 * been clicked yet.
	 */
	int selected = -1;//选中哪个按钮
	/**
	 * Only present with popStyle 1. With style 0 it stays null, which is why onClick checks it
	 * before toggling.
	 */
	CheckBox checkDown;//下拉框

	public int getPop_style() {
		return popStyle;
	}

	public void setPop_style(int popStyle) {
		this.popStyle = popStyle;
	}

	public PopSelectionView(Context context) {
		this(context, null);
	}

	public PopSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PopSelectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	// number:需要的组合个数。initTEXT： 初始化按钮内容。
	public void initView(int number, String... initTXT) {
		// A null or empty text array becomes three empty strings, so initTXT[0] is always safe to
		// read below.
		if (initTXT == null || initTXT.length == 0)
			initTXT = new String[] { "", "", "" };
		initViews();
		// For a number other than 1, 2 or 3, all three buttons stay as inflated and no text is
		// set.
		switch (number) {
		case 1:// 一个按钮
			leftText.setText(initTXT[0]);
			midText.setText("");
			rightText.setText("");
			midArrow.setVisibility(GONE);
			rightArrow.setVisibility(GONE);
			divider.setVisibility(GONE);
			midBtn.setClickable(false);
			rightBtn.setClickable(false);
			midBtn.setVisibility(GONE);
			rightBtn.setVisibility(GONE);
			break;

		case 2:// 两个按钮
			// With number 2 and only one text, the middle label keeps whatever the layout defines.
			if (initTXT.length >= 2)
				midText.setText(initTXT[1]);
			leftText.setText(initTXT[0]);
			rightText.setText("");
			rightArrow.setVisibility(GONE);
			rightBtn.setClickable(false);
			rightBtn.setVisibility(GONE);
			break;

		case 3:// 三个按钮
			// With number 3 and fewer than three texts, only the left label is set.
			if (initTXT.length >= 3) {
				midText.setText(initTXT[1]);
				rightText.setText(initTXT[2]);
			}
			leftText.setText(initTXT[0]);
			break;

		}
	}

	private void initViews() {
		View pop_view;
		// popStyle picks the bar layout here and cannot change it afterwards. Style 1 also wires
		// the hidden drop-down checkbox.
		if (getPop_style() == 0) {
			LayoutInflater.from(context).inflate(
					R.layout.popwin_selection_layout, this, true);
		} else {
			LayoutInflater.from(context).inflate(
					R.layout.popwin_selection_layout2, this, true);
			checkDown = (CheckBox) findViewById(R.id.check_down_id1);
			checkDown.setVisibility(GONE);
			checkDown.setOnClickListener(this);
		}
		coverLayout = (RelativeLayout) findViewById(R.id.rl_canvers);
		// The popup content is inflated detached from any parent. Its own rl_canvers view gets the
		// cancel listener, separately from the bar's coverLayout.
		pop_view = LayoutInflater.from(context).inflate(
				R.layout.new_fragment_selection_pop, null);
		RelativeLayout relativeLayout = (RelativeLayout) pop_view
				.findViewById(R.id.rl_canvers);
		relativeLayout.setOnClickListener(new PopSelectionCancelListener(this));
		gridView = (GridView) pop_view.findViewById(R.id.lv_zone);
		// A fully transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setNumColumns(3);
		// A focusable popup as wide as the parent and as tall as its content.
		popupWindow = new PopupWindow(pop_view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.popBtn);
		midBtn = (RelativeLayout) findViewById(R.id.popBtn2);
		rightBtn = (RelativeLayout) findViewById(R.id.popBtn3);
		leftBtn.setOnClickListener(this);
		midBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);

		leftArrow = (ImageView) findViewById(R.id.pop_top_img1);
		midArrow = (ImageView) findViewById(R.id.pop_top_img2);
		rightArrow = (ImageView) findViewById(R.id.pop_top_img3);

		leftText = (TextView) findViewById(R.id.pop_top_text1);
		midText = (TextView) findViewById(R.id.pop_top_text2);
		rightText = (TextView) findViewById(R.id.pop_top_text3);

		divider = (LinearLayout) findViewById(R.id.pop_top_dvider);

		// The adapter starts on leftDatas, so a null leftDatas at this point gives it a null list
		// until a button click swaps in a list.
		adapter = new PopSelectionZoneFilterAdapter(context, leftDatas);
		if (getPop_style() == 1) {
			adapter.setPop_style(1);
		}
		gridView.setOnItemClickListener(new PopSelectionItemClickListener(this));
		gridView.setAdapter(adapter);

		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		popupWindow.setOnDismissListener(new PopSelectionDismissListener(this));
	}

	// 把集合传入此类作为左按钮的数据
	public void setLeftDatas(List<ZoneFilterBean> datas) {
		if (datas == null) {
			datas = new ArrayList<ZoneFilterBean>();
		}
		this.leftDatas = datas;
	}

	public void setLeftDefault(String defaults) {

		// Every item whose name equals defaults is checked. Items already checked stay checked,
		// and a null defaults matches nothing.
		if (leftDatas != null) {
			for (int i = 0; i < leftDatas.size(); i++) {
				if (leftDatas.get(i).getName().equals(defaults)) {
					leftDatas.get(i).setChecked(true);
				}
			}
		}
	}

	public void setMiddDatas(List<ZoneFilterBean> datas) {
		if (datas == null) {
			datas = new ArrayList<ZoneFilterBean>();
		}
		this.midDatas = datas;
	}

	public void setMidDefault(String defaults) {
		if (midDatas != null) {
			for (int i = 0; i < midDatas.size(); i++) {
				if (midDatas.get(i).getName().equals(defaults)) {
					midDatas.get(i).setChecked(true);
				}
			}
		}
	}

	public void setRightDatas(List<ZoneFilterBean> datas) {
		if (datas == null) {
			datas = new ArrayList<ZoneFilterBean>();
		}
		this.rightDatas = datas;
	}

	public void setRightDefault(String defaults) {
		if (rightDatas != null) {
			for (int i = 0; i < rightDatas.size(); i++) {
				if (rightDatas.get(i).getName().equals(defaults)) {
					rightDatas.get(i).setChecked(true);
				}
			}
		}
	}

	// datas中存放左中右数据。0，1，2顺序。
	public void setDefault(String... datas) {

		// datas must hold at least three names whenever the matching lists are set, because each
		// block indexes its fixed slot (0, 1 and 2).
		if (leftDatas != null) {
			for (int i = 0; i < leftDatas.size(); i++) {
				if (leftDatas.get(i).getName().equals(datas[0])) {
					leftDatas.get(i).setChecked(true);
				}
			}
		}
		if (midDatas != null) {
			for (int i = 0; i < midDatas.size(); i++) {
				if (midDatas.get(i).getName().equals(datas[1])) {
					midDatas.get(i).setChecked(true);
				}
			}
		}
		if (rightDatas != null) {
			for (int i = 0; i < rightDatas.size(); i++) {
				if (rightDatas.get(i).getName().equals(datas[2])) {
					rightDatas.get(i).setChecked(true);
				}
			}
		}
	}

	public void setTextByIndex(int position, String name) {
		// Out-of-range positions are ignored. Inside the range, a null or empty name keeps the
		// current label.
		if (position < 0 || position > 2) {
			return;
		}
		switch (position) {
		case 0:
			if (!TextUtils.isEmpty(name))
				leftText.setText(name);
			break;
		case 1:
			if (!TextUtils.isEmpty(name))
				midText.setText(name);
			break;
		case 2:
			if (!TextUtils.isEmpty(name))
				rightText.setText(name);
			break;
		}
	}

	public void setOnPopSelectItemListener(ItemSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

		// Each button sets selected and swaps the shared adapter to its own list. The checkbox
		// case reselects the left list without changing the arrow or text colour.
		switch (v.getId()) {
		case R.id.popBtn:
			leftArrow.setImageResource(R.mipmap.pull_up_icon);
			selected = 1;
			leftText.setTextColor(Color.parseColor("#37BFC8"));
			if (checkDown != null){
				checkDown.setChecked(!checkDown.isChecked());// 结果取反
			}
			adapter.setDatas(leftDatas);
			if (getPop_style() == 0) {
				leftDatas.size();
			}
			break;
		case R.id.popBtn2:
			midArrow.setImageResource(R.mipmap.pull_up_icon);
			midText.setTextColor(Color.parseColor("#37BFC8"));
			selected = 2;
			adapter.setDatas(midDatas);
			midDatas.size();
			break;
		case R.id.popBtn3:
			rightArrow.setImageResource(R.mipmap.pull_up_icon);
			rightText.setTextColor(Color.parseColor("#37BFC8"));
			selected = 3;
			adapter.setDatas(rightDatas);
			rightDatas.size();
			break;
		case R.id.check_down_id1:
			selected = 1;
			adapter.setDatas(leftDatas);
			if (getPop_style() == 0) {
				leftDatas.size();
			}
			break;
		}
		// Runs for every click, including on the checkbox, so the grid always redraws before the
		// popup is shown.
		adapter.notifyDataSetChanged();
		popupWindow.setBackgroundDrawable(new ColorDrawable(
				Color.parseColor("#00000000")));
		// From API 24 the popup is placed at an absolute window y one pixel below topLayout. For
		// example, a bar at y=200 with height 120 gives y=321. Older versions anchor it with
		// showAsDropDown and a 1 px offset.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			int[] location = new int[2];
			topLayout.getLocationInWindow(location);
			popupWindow.showAtLocation(topLayout, Gravity.NO_GRAVITY, 0,
					location[1] + topLayout.getHeight() + 1);
		} else {
			popupWindow.showAsDropDown(topLayout, 0, 1);
		}
		// These settings are applied after the popup is shown, and update() pushes them to the
		// showing window.
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.update();
		coverLayout.setVisibility(VISIBLE);
	}

	public void recycle() {
		try {
			// The popup is dismissed and the bar's children removed only when the popup is
			// currently showing.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				removeAllViewsInLayout();
			}
			if (leftDatas != null) {
				leftDatas.clear();
				leftDatas = null;
			}
			if (midDatas != null) {
				midDatas.clear();
				midDatas = null;
			}
			if (rightDatas != null) {
				rightDatas.clear();
				rightDatas = null;
			}
			if (listener != null) {
				listener = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
