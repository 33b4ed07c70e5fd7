/*
 * Confirm button handler for PackageSelectProjActivity. In single-select mode it turns the chosen
 * package project into one CommodityBean and opens OrderDetailActivity with it, together with the
 * card, room and card bean data. With nothing chosen it shows a toast instead. When isSingleSelect
 * is false, a click does nothing.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.SelectProjListBean;
import com.valdatro.magician.utils.ToastMessages;

import java.util.ArrayList;

class PackageSelectProjOrderClickListener implements View.OnClickListener {
    private final PackageSelectProjActivity activity;

    PackageSelectProjOrderClickListener(PackageSelectProjActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.isSingleSelect) {
            // A selectedIndex of -1 means no project is chosen and leads to the 请选择项目! (please
            // choose a project) toast.
            if (activity.selectedIndex != -1) {
                activity.projList.get(activity.selectedIndex).getServiceid();
                SelectProjListBean bean = activity.projList.get(activity.selectedIndex);

                // OrderDetailActivity receives a list even though it holds a single item.
                ArrayList<CommodityBean> commodities = new ArrayList();
                CommodityBean commodityBean = new CommodityBean();
                commodityBean.setPackageinfoid(activity.projList.get(activity.selectedIndex).getPackageinfoid());
                commodityBean.setOrderpackageinfoid(activity.projList.get(activity.selectedIndex).getOrderpackageinfoid());
                commodityBean.setOrderpackageid(activity.projList.get(activity.selectedIndex).getOrderpackageid());
                commodityBean.setHand_card_no(activity.handCardNo);
                commodityBean.setPrice(bean.getPrice());
                commodityBean.setCommodity_name(bean.getProjectname());
                commodityBean.setDuration(bean.getTime());
                commodityBean.setCommodity_id(bean.getServiceid());
                commodityBean.setIsgive(activity.projList.get(activity.selectedIndex).getIsgive());
                commodityBean.setIs_need(activity.projList.get(activity.selectedIndex).getIs_need());
                // Fixed flags: every item from this screen is marked as a continued order and as a
                // package item.
                commodityBean.setIsContinueOrder(1);
                commodityBean.setIspackage(1);
                commodityBean.setService_class(activity.projList.get(activity.selectedIndex).getServiceclass());
                // Duration and servicetime both take the project's getTime value.
                commodityBean.setServicetime(activity.projList.get(activity.selectedIndex)
                        .getTime());
                commodityBean.setTuijian_no(activity.tuiJianNo);
                // IsChangeProj is 1 only when changeRequestType is 1; any other value, such as 0
                // or 2, gives 0.
                if (activity.changeRequestType == 1) {
                    commodityBean.setIsChangeProj(1);
                } else {
                    commodityBean.setIsChangeProj(0);
                }
                commodityBean.setFrom_what(activity.fromWhat);
                commodities.add(commodityBean);

                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("KEY_CARD_NO", activity.handCardNo);
                intent.putParcelableArrayListExtra("key_commodities", commodities);
                // The technician way is always 1 from this screen.
                intent.putExtra("KEY_TECHNICIAN_WAY", 1);
                intent.putExtra("KEY_ROOM_NO", activity.roomNo);
                intent.putExtra("KEY_ROOM_POSITION", activity.position);
                intent.putExtra("KEY_ROOM_TYPE", activity.roomType);
                // The cast to Parcelable picks Intent's Parcelable overload of putExtra for the
                // generic getParcelableExtra result. The card bean is forwarded unchanged,
                // including null if the caller sent none.
                intent.putExtra("KEY_CARD_BEAN", (Parcelable) activity.getIntent().getParcelableExtra("KEY_CARD_BEAN"));
                activity.startActivity(intent);
            } else {
                ToastMessages.showCustomMessage("请选择项目!");
            }
        }
    }
}
