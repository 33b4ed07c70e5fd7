/*
 * Full-screen popup that lets the user pick one state from a set of chips and confirm it. show
 * rebuilds the chips from getTechStateList, styles the entry that matches the current state as
 * checked and remembers it in selectedView. Clicking another chip moves the checked styling to
 * that chip. The confirm button dismisses the popup and hands the selected chip's ZoneFilterBean
 * tag, along with the selectedType given to show, to the registered ItemSelectListener. Cancel
 * only dismisses. show must run before any click, and the listener must be set before confirming
 * for the choice to be delivered.
 */
package com.valdatro.magician.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.bean.ZoneFilterBean;
import com.valdatro.magician.callbacks.ItemSelectListener;
import com.valdatro.magician.utils.ColorUtils;
import com.valdatro.magician.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class TechStatePopup implements View.OnClickListener {
    private FlowLayout flowLayout;
    private PopupWindow popupWindow;
    /**
     * Value given to show, returned unchanged with the confirmed bean.
     */
    private int selectedType;
    private Drawable checkedIcon;
    private int verticalPadding;
    private int horizontalPadding;
    /**
     * Side padding for a checked chip, reduced so that the icon and its 5 px gap fit without
     * widening the chip much.
     */
    private int checkedHorizontalPadding;
    /**
     * Chip currently styled as checked; its tag is the only one reported on confirm.
     */
    private TextView selectedView;
    private ItemSelectListener selectListener;

    public TechStatePopup() {
        View contentView = View.inflate(AppLoader.getInstance(), R.layout.change_tech_state_popwindow, null);
        contentView.findViewById(R.id.linear_layout)
                .setBackgroundDrawable(ColorUtils.createDrawable(-1, -1, 15, 1));
        flowLayout = (FlowLayout) contentView.findViewById(R.id.flow_layout);
        contentView.findViewById(R.id.tv_cancel)
                .setOnClickListener(this);
        contentView.findViewById(R.id.tv_ensure)
                .setOnClickListener(this);
        // -1 for both sizes is MATCH_PARENT, so the popup covers the whole window, and it is not
        // focusable.
        popupWindow = new PopupWindow(contentView, -1, -1, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        checkedIcon = AppLoader.getInstance().getResources().getDrawable(R.mipmap.tech_state_popwindow_select);
        // setCompoundDrawables uses the drawable's own bounds, so without these intrinsic bounds
        // the checkmark would draw at zero size.
        checkedIcon.setBounds(0, 0, checkedIcon.getIntrinsicWidth(), checkedIcon.getIntrinsicHeight());
        verticalPadding = DensityUtils.dp2px(AppLoader.getInstance(), 5);
        horizontalPadding = DensityUtils.dp2px(AppLoader.getInstance(), 15);
        // Half of the icon width plus the 5 px drawable padding comes off each side. Example:
        // horizontalPadding 45 and an icon 36 wide give 45 - 41/2 = 25, so a checked chip is about
        // one pixel wider than an unchecked one.
        checkedHorizontalPadding = horizontalPadding - ((checkedIcon.getIntrinsicWidth() + 5) / 2);
    }

    /**
     * Keys are state codes. The entry whose code equals techState is marked checked; a techState
     * not listed in the switch leaves every entry unchecked.
     */
    public HashMap<Integer, ZoneFilterBean> getTechStateList(int techState) {
        // The chips are added in HashMap iteration order, not in the order of these put calls.
        HashMap<Integer, ZoneFilterBean> hashMap = new HashMap();
        hashMap.put(Integer.valueOf(6), new ZoneFilterBean(6, "挂牌", false));
        hashMap.put(Integer.valueOf(1), new ZoneFilterBean(1, "锁定", false));
        hashMap.put(Integer.valueOf(0), new ZoneFilterBean(0, "空闲", false));
        hashMap.put(Integer.valueOf(2), new ZoneFilterBean(2, "上钟", false));
        hashMap.put(Integer.valueOf(7), new ZoneFilterBean(7, "落牌", false));
        hashMap.put(Integer.valueOf(5), new ZoneFilterBean(5, "圈牌", false));
        hashMap.put(Integer.valueOf(8), new ZoneFilterBean(8, "停牌", false));
        hashMap.put(Integer.valueOf(11), new ZoneFilterBean(11, "休假", false));
        switch (techState) {
            case 0:
                hashMap.get(Integer.valueOf(0)).setChecked(true);
                break;
            case 1:
                hashMap.get(Integer.valueOf(1)).setChecked(true);
                break;
            case 2:
                hashMap.get(Integer.valueOf(2)).setChecked(true);
                break;
            // No entry has key 4, so this guard leaves every entry unchecked for that state.
            case 4:
                if (hashMap.get(Integer.valueOf(4)) != null) {
                    hashMap.get(Integer.valueOf(4)).setChecked(true);
                }
                break;
            case 5:
                hashMap.get(Integer.valueOf(5)).setChecked(true);
                break;
            case 6:
                hashMap.get(Integer.valueOf(6)).setChecked(true);
                break;
            case 7:
                hashMap.get(Integer.valueOf(7)).setChecked(true);
                break;
            case 8:
                hashMap.get(Integer.valueOf(8)).setChecked(true);
                break;
            case 11:
                hashMap.get(Integer.valueOf(11)).setChecked(true);
                break;
        }
        return hashMap;
    }

    public void show(int techState, int selectedType, Activity activity) {
        this.selectedType = selectedType;
        // Removing the old chips first keeps repeated calls from stacking duplicates.
        flowLayout.removeAllViews();
        for (Map.Entry<Integer, ZoneFilterBean> entry : getTechStateList(techState)
                .entrySet()) {
            ZoneFilterBean bean = entry.getValue();
            // Chips use the application context; the activity supplies only colours and the anchor
            // view.
            TextView textView = new TextView(AppLoader.getInstance());
            // The tag carries the bean that onClick reports on confirm.
            textView.setTag(bean);
            textView.setGravity(Gravity.CENTER);
            textView.setText(bean.getName());
            // Chips have no id, so their clicks fall through to the selection branch of onClick.
            textView.setOnClickListener(this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setCompoundDrawablePadding(5);
            if (bean.isChecked()) {
                // getTechStateList checks at most one entry, so at most one chip is styled checked
                // here.
                selectedView = textView;
                textView.setTextColor(Color.WHITE);
                textView.setPadding(checkedHorizontalPadding, verticalPadding, checkedHorizontalPadding,
                        verticalPadding);
                textView.setCompoundDrawables(null, null, checkedIcon, null);
                textView.setBackgroundDrawable(ColorUtils.createDrawable(activity.getResources()
                        .getColor(R.color.radio_checked), activity.getResources()
                        .getColor(R.color.radio_checked), 5, 1));
            } else {
                textView.setTextColor(AppLoader.getInstance().getResources()
                        .getColor(R.color.shallow_black));
                textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setBackgroundDrawable(ColorUtils.createDrawable(-1, activity.getResources()
                        .getColor(
                                R.color.line3_diliver), 5, 1));
            }
            flowLayout.addView(textView);
        }
        // 17 is the value of Gravity.CENTER; the activity's decor view supplies the window token
        // for showing.
        popupWindow.showAtLocation(activity.getWindow()
                .getDecorView(), 17, 0, 0);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            popupWindow.dismiss();
        } else if (view.getId() == R.id.tv_ensure) {
            // The popup closes first. The listener is told only when a chip is selected, and with
            // no listener the choice is dropped.
            popupWindow.dismiss();
            if (selectListener != null && selectedView != null) {
                selectListener.onSelectItem(selectedView.getTag(), selectedType);
            }
        } else if (selectedView != view) {
            if (selectedView != null) {
                // The previous chip gets the same unchecked look that show gives.
                selectedView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                selectedView.setCompoundDrawables(null, null, null, null);
                selectedView.setTextColor(AppLoader.getInstance().getResources()
                        .getColor(R.color.shallow_black));
                selectedView.setBackgroundDrawable(ColorUtils.createDrawable(-1, AppLoader.getInstance().getResources()
                        .getColor(R.color.line3_diliver), 5, 1));
            }
            // The bean's checked flag is left as it is; only selectedView records the new choice.
            selectedView = (TextView) view;
            selectedView.setTextColor(Color.WHITE);
            selectedView.setCompoundDrawables(null, null, checkedIcon, null);
            selectedView.setPadding(checkedHorizontalPadding, verticalPadding, checkedHorizontalPadding,
                    verticalPadding);
            selectedView.setBackgroundDrawable(ColorUtils.createDrawable(AppLoader.getInstance().getResources()
                    .getColor(R.color.radio_checked), AppLoader.getInstance().getResources()
                    .getColor(R.color.radio_checked), 5, 1));
        }
    }

    public void setOnPopSelectItemListener(ItemSelectListener l) {
        selectListener = l;
    }
}
