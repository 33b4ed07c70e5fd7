/*
 * Shows a popup list of zone filters below an anchor view over a dimmed backdrop. On each
 * selection, only the tapped filter is left checked. initPopup builds the window once, from a
 * translucent vertical layout holding a divider and a ListView. Each show call puts a new adapter
 * over the caller's list and sizes the list by item count. Tapping the backdrop dismisses. Tapping
 * a row dismisses, and if the row was unchecked it becomes the only checked item and is reported
 * to the ItemSelectListener with the stored selectedType. An owner can also register a
 * DismissCallback.
 */
package com.valdatro.magician.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.adapter.BaseDataAdapter;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;

import java.util.List;

public class ZoneFilterPopup implements AdapterView.OnItemClickListener, View.OnClickListener{
    /**
     * popupWindow 列表
     */
	private ListView listView;

    /**
     * popupWindow 列表Adapter
     */
	private ZoneFilterAdapter adapter;

    /**
     * 数据项list
     */
	private List<ZoneFilterBean> zoneFilters;

    /**
     * 选项标识
     */
	private int selectedType;

    /**
     * popupWindow对象
     */
	private PopupWindow popupWindow;

    /**
     * 点击监听事件
     */
	private ItemSelectListener selectListener;

	
	// 设置popupWindow消失事件回调
	public void setOndissmissLintener(DismissCallback dismissListener) {
		this.dismissListener = dismissListener;
	}

    // 逐层回调popup的消失通知的接口
	public interface DismissCallback {
		public void ondissmiss();
	}

    // 消失通知对象
	DismissCallback dismissListener;

    /**
     * 构造函数，初始化内部popupWindow
     */
	public ZoneFilterPopup() {
		initPopup();
	}

	@Override
	public void onClick(View v) {
		// Taps on the backdrop layout close the popup. Row taps go to onItemClick instead.
		popupWindow.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		
		// The popup closes before the checked test, so tapping the already-checked row still
		// dismisses but reports nothing.
		popupWindow.dismiss();
    
		if (zoneFilters.get(position).isChecked())
        {
            return;
        }
        
		// Clearing every flag first leaves a single checked item. The list is the caller's own, so
		// its objects change directly.
		for (int i = 0; i < zoneFilters.size(); i++)
        {
            zoneFilters.get(i).setChecked(false);
        }
        
        zoneFilters.get(position).setChecked(true);
        
        if (selectListener != null)
        {
            // selectedType is the value last given to showPopView.
            selectListener.onSelectItem(zoneFilters.get(position), selectedType);
        }
	}

    /**
     *      设置弹窗选择项点击事件接口
     * @param selectListener 点击事件接口
     */
	public void setOnPopSelectItemListener(ItemSelectListener selectListener) {
		this.selectListener = selectListener;
	}

    /**
     * 在指定的parent View上显示popupWindow，数据为空或parent为空直接返回
     * @param zoneFilters   显示数据
     * @param parent        显示父View容器
     * @param anchor        弹窗定位的锚点View
     */
	public void showInnerPop(List<ZoneFilterBean> zoneFilters, View parent, View anchor) {

        // Nothing is shown for a null or empty list or a null parent. anchor must not be null,
        // since its location is read.
        if (zoneFilters == null || zoneFilters.size() == 0 || parent == null)
        {
            return;
        }

		this.zoneFilters = zoneFilters;
		selectedType = selectedType;

		adapter = new ZoneFilterAdapter(this.zoneFilters);
		listView.setAdapter(adapter);

        // More than five items caps the list height at the pop_top_listview_item_height dimension,
        // so longer lists scroll. Five or fewer wrap their content.
        if(this.zoneFilters.size() > 5)
        {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                AppLoader.getInstance().getResources().getDimensionPixelSize(R.dimen.pop_top_listview_item_height)));
        }
        else
        {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 获得手机屏幕高度
        WindowManager wm = (WindowManager)popupWindow.getContentView()
                .getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();

        // The window fills the screen below the anchor minus one pixel and is placed at that y.
        // Example: screen 1920, anchor top 200 and height 100 give y 301 and height 1920 - 200 -
        // 100 - 1 = 1619.
        popupWindow.setHeight(screenHeight - location[1]
                - anchor.getHeight() - 1);
        popupWindow.showAtLocation(parent, Gravity.TOP, 0,
                location[1] + anchor.getHeight() + 1);
	}

	// 在组件下方显示pop窗口
	public void showPopView(List<ZoneFilterBean> zoneFilters, View anchor,
			int selectedType) {

        if (zoneFilters == null || zoneFilters.size() == 0 || anchor == null)
        {
            return;
        }

		this.zoneFilters = zoneFilters;
		// Kept so onItemClick can pass it back with the chosen item.
		this.selectedType = selectedType;

		adapter = new ZoneFilterAdapter(this.zoneFilters);
		listView.setAdapter(adapter);


        if(this.zoneFilters.size() > 5)
        {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    AppLoader.getInstance().getResources().getDimensionPixelSize(R.dimen.pop_top_listview_item_height)));
        }
        else
        {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // From API 24 the window is placed by screen coordinates one pixel under the anchor. Older
        // versions use showAsDropDown with a 20 px vertical offset.
        if(Build.VERSION.SDK_INT >= 24)
        {
            // 让弹窗顶部边缘正好位于指定View的底部边缘
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            // Only API 25 also sets a height that fills the rest of the screen. Other versions
            // keep the height from initPopup or from an earlier show call.
            if(Build.VERSION.SDK_INT == 25)
            {
                // 获得手机屏幕高度
                WindowManager wm = (WindowManager)popupWindow.getContentView()
                        .getContext().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();

                popupWindow.setHeight(screenHeight - location[1]
                        - anchor.getHeight() - 1);
            }
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight() + 1);
        }
        else
        {
            popupWindow.showAsDropDown(anchor, 0, 20);
        }
	}

	private void initPopup() {

		LinearLayout layout = new LinearLayout(AppLoader.getInstance());
		// Semi-transparent black, giving the dimmed backdrop around the list.
		layout.setBackgroundColor(Color.parseColor("#77000000"));
		layout.setOrientation(LinearLayout.VERTICAL);
		// Lets taps outside the list rows reach onClick and dismiss the popup.
		layout.setOnClickListener(this);
		
		// 在layout上放一条分隔线
        View divideLineView = new View(AppLoader.getInstance());
        divideLineView.setBackgroundColor(AppLoader.getInstance().getResources().getColor(R.color.line1_diliver));
        layout.addView(divideLineView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		
        //在layout上放一个list
		listView = new ListView(AppLoader.getInstance());
		listView.setSelector(R.drawable.list_item_selector);
		listView.setBackgroundColor(Color.WHITE);
		listView.setOnItemClickListener(this);
		// 30 px left padding indents the rows. Top, right and bottom have none.
		listView.setPadding(30, 0, 0, 0);

        Drawable drawable = AppLoader.getInstance().getResources().getDrawable(R.mipmap.divider_line);
        listView.setDivider(drawable);

        layout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// Focusable, so the window takes touches and key events. The MATCH_PARENT height holds
		// until a show method sets another.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
		// Sets a fully transparent background drawable on the window.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
	}

    /**
     * 弹出项item适配器
     */
	public class ZoneFilterAdapter extends BaseDataAdapter<ZoneFilterBean, String> {

		public ZoneFilterAdapter(List<ZoneFilterBean> items) {
			super(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Inflates a new row on every call, without reusing convertView.
			View view = View.inflate(AppLoader.getInstance(), R.layout.pop_selection_list_item, null);
			
			ImageView arrowImage = (ImageView)view.findViewById(R.id.pop_item_pic);
			TextView nameText = (TextView)view.findViewById(R.id.pop_item_text);
			
			nameText.setTextColor(AppLoader.getInstance().getResources().getColor(R.color.shallow_black));
			nameText.setPadding(0, 0, 0, 0);
			
			nameText.setText(items.get(position).getName());
			
			// The arrow image marks the checked item. Rows that are not checked hide it with GONE.
			arrowImage.setVisibility(items.get(position).isChecked() ? View.VISIBLE: View.GONE);

			return view;
		}
	}
}
