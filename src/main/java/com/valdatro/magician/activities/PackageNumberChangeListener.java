/*
 * Handles changes to the quantity of one item in a package. A higher value is checked against the
 * package's select limit and, for function room items, against the activity's one-room rule. When
 * it is accepted, a new clock way entry is added for items with is_need 1; when it is refused, the
 * number is stepped back by one. A value that is not higher removes the last clock way and, for a
 * function room, lowers the room count. The number is then stored on the item and the project
 * container is redrawn.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.bean.ClockWayBean;
import com.valdatro.magician.bean.OrderLevelBean;
import com.valdatro.magician.bean.PackageInerListBean;
import com.valdatro.magician.constants.ServiceClassType;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.NumberSelectorView;

import java.util.ArrayList;

class PackageNumberChangeListener implements NumberSelectorView.NumberChangeListener {
    final PackageInnerListAdapter outer;
    final PackageInerListBean packageBean;

    PackageNumberChangeListener(PackageInnerListAdapter packageInerListAdapter, PackageInerListBean packageInerListBean) {
        outer = packageInerListAdapter;
        packageBean = packageInerListBean;
    }

    @Override
    public void numberChanged(NumberSelectorView numberSelectorView, int number) {
        // With no clock way list, the new number is stored as it is and none of the checks below
        // run.
        if (packageBean.getClockWayBeans() != null) {
            // Any value that is not higher than the stored number is handled as a decrease, one
            // entry at a time.
            if (number > packageBean.getNumber()) {
                if (outer.owner.activity.checkNum(outer.packageBean.getSelectNum(), outer.packageBean.getPackageitemlist(), true)) {
                    // A rejected increase goes back one step, e.g. stored 2, selector 3, checkNum
                    // true, so 2 is stored again.
                    number--;
                } else {
                    if (packageBean.getIs_need() == 1) {
                        ClockWayBean clockWay = new ClockWayBean();
                        ArrayList<OrderLevelBean> levels = new ArrayList<OrderLevelBean>();
                        // The new clock way copies the ID and title of each tech level in the
                        // first entry, so the first entry must exist. Only the first level starts
                        // selected.
                        for (int k = 0; k < packageBean.getClockWayBeans().get(0).getTechLevelBeans().size(); k++) {
                            OrderLevelBean orderLevelBean = new OrderLevelBean();

                            orderLevelBean.setID(packageBean.getClockWayBeans().get(0).getTechLevelBeans().get(k).getID());
                            orderLevelBean.setTitle(packageBean.getClockWayBeans().get(0).getTechLevelBeans().get(k).getTitle());
                            if (k == 0) {
                                orderLevelBean.setSelect(true);
                            } else {
                                orderLevelBean.setSelect(false);
                            }

                            levels.add(orderLevelBean);
                        }
                        clockWay.setTechLevelBeans(levels);

                        packageBean.getClockWayBeans().add(clockWay);
                    }

                    if (packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue()) {
                        // The increase is allowed only while the activity holds no function room.
                        // Otherwise it is undone, including the clock way just added.
                        if (outer.owner.activity.roomNum <= 0) {
                            outer.owner.activity.roomNum += 1;
                            outer.owner.activity.hasFuncProj = 1;
                        } else {
                            number--;
                            if (packageBean.getIs_need() == 1) {
                                packageBean.getClockWayBeans().remove(packageBean.getClockWayBeans().size() - 1);
                            }
                            ToastMessages.showCustomMessage("同一锁牌一次只能下一个功能房项目");
                        }
                    }
                }
            } else {
                // The newest clock way is dropped, so the list stays one entry per unit of the
                // number.
                if (packageBean.getIs_need() == 1) {
                    packageBean.getClockWayBeans().remove(packageBean.getClockWayBeans().size() - 1);
                }

                if (packageBean.getService_class() == ServiceClassType.FUNCTION_ROOM.getValue()) {
                    outer.owner.activity.roomNum -= 1;
                    outer.owner.activity.hasFuncProj = 0;
                }
            }
        }
        // This runs on every path, so the item's number always follows the value after any
        // rollback above.
        packageBean.setNumber(number);
        outer.owner.activity.mProJContainer.updateUI();
    }

    @Override
    public void numberOverMinValue(NumberSelectorView numberSelectorView) {
    }

    @Override
    public void numberOverMaxValue(NumberSelectorView numberSelectorView) {
    }
}
