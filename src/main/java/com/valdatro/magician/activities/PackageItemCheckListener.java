/*
 * Handles checking and unchecking of one item inside a package on the project selection screen. A
 * check is refused when the item is a function room and the activity already counts one (roomNum),
 * or when checkNum rejects it for the package's select limit. Otherwise the item's state is
 * stored, its number selector and clock way list are shown or hidden, the activity's function room
 * count is kept in step, and the project container is redrawn when the item is unchecked.
 */
package com.valdatro.magician.activities;

import android.view.View;
import android.widget.CompoundButton;

import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.NestFullListView;
import com.valdatro.magician.widget.NumberSelectorView;

class PackageItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PackageInnerListAdapter outer;
    final PackageInerListBean packageBean;
    final NumberSelectorView numberSelector;
    final NestFullListView itemListView;
    /**
     * True only while this listener is undoing a check itself, so the uncheck that follows is not
     * counted as the user removing a room.
     */
    private boolean reverting;

    PackageItemCheckListener(PackageInnerListAdapter packageInerListAdapter, PackageInerListBean packageInerListBean, NumberSelectorView numberSelectorView, NestFullListView nestFullListView) {
        outer = packageInerListAdapter;
        packageBean = packageInerListBean;
        numberSelector = numberSelectorView;
        itemListView = nestFullListView;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // A lock card may hold only one function room item, so a second one is unchecked again at
        // once.
        if (isChecked && packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue() && outer.owner.activity.roomNum > 0) {
            // If this listener is the button's own, setChecked(false) calls back in with isChecked
            // false, and reverting stops that call from lowering roomNum.
            reverting = true;
            arg0.setChecked(false);
            reverting = false;
            ToastMessages.showCustomMessage("同一锁牌一次只能下一个功能房项目");
        } else if (outer.owner.activity.checkNum(outer.packageBean.getSelectNum(), outer.packageBean.getPackageitemlist(), isChecked)) {
            reverting = true;
            arg0.setChecked(false);
            reverting = false;
        } else {
            packageBean.setCheck(isChecked);

            if (isChecked) {
                // No quantity can be chosen when the package allows one selection or the item is a
                // function room.
                numberSelector.setVisibility(outer.packageBean.getSelectNum() == 1 || packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue() ? View.GONE : View.VISIBLE);
                // The clock way list is shown only for items with is_need equal to 1.
                itemListView.setVisibility(packageBean.getIs_need() == 1 ? View.VISIBLE : View.GONE);

                if (packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue()) {
                    outer.owner.activity.roomNum += 1;
                    outer.owner.activity.hasFuncProj = 1;
                }
            } else {
                numberSelector.setVisibility(View.GONE);
                itemListView.setVisibility(View.GONE);
                // The room count drops only for a real uncheck, which keeps it equal to the
                // checked function room items.
                if (!reverting && packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue()) {
                    outer.owner.activity.roomNum -= 1;
                    outer.owner.activity.hasFuncProj = 0;
                }

                // keep only the first clock way entry
                for (int i = 0; i < packageBean.getClockWayBeans().size(); i++) {
                    if (i != 0) {
                        packageBean.getClockWayBeans().remove(i);
                        packageBean.setNumber(packageBean.getNumber() - 1);
                        i--;
                    }
                }
                // The container is redrawn only on uncheck, after the clock ways have been
                // trimmed.
                outer.owner.activity.mProJContainer.updateUI();
            }
        }
    }
}
