/*
 * Handles a choice in the per-order operation popup of OrdersFragment. The id of the tapped entry
 * in the fragment's operatingAuthorBeans is mapped to an OperationType. Each type then either
 * fills a bean and an Intent from the order at orderPosition in fragment.orderList and starts an
 * activity, or calls back into the fragment for the function-room timer or the add-service
 * confirmation. The listener is bound to one order when the popup is built, so fragment.orderList
 * must still hold that order at orderPosition. The popup is dismissed after every choice.
 */
package com.valdatro.magician.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.activities.ChangeRoomInClockRoomManagerActivity;
import com.valdatro.magician.activities.ChangeTechClockRoomManagerActivity;
import com.valdatro.magician.activities.GiveProjectActivity;
import com.valdatro.magician.activities.ModifyOrderSelectProjectActivity;
import com.valdatro.magician.activities.PackageSelectProjActivity;
import com.valdatro.magician.bean.GiveProJBean;
import com.valdatro.magician.bean.PackageOrderList;
import com.valdatro.magician.bean.RoomTechInfoBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.constants.OperationType;

class OrderOperationMenuItemClickListener implements OperatingAuthorSearchKeysAdapter.OnItemClickListener {
    final OrdersFragment fragment;
    /**
     * The order row the popup was opened for. It is read directly for serviceclass, bill item id
     * and room id, while most other fields come from fragment.orderList at orderPosition.
     */
    final PackageOrderList packageOrder;
    /**
     * Index into fragment.orderList that points at the same order as packageOrder.
     */
    final int orderPosition;
    /**
     * Dismissed at the end of onItemClick, whichever operation was chosen.
     */
    final PopupWindow popupWindow;

    OrderOperationMenuItemClickListener(OrdersFragment fragment, int orderPosition, PackageOrderList packageOrder, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.orderPosition = orderPosition;
        this.packageOrder = packageOrder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        TechInfoBean bean;
        // Here position indexes the popup's menu entries, not the order list; the entry's id
        // selects the operation.
        switch (OperationType.getOperationType(this.fragment.operatingAuthorBeans.get(position).getId())) {
            case PRESENT_PROJECT:
                // Present-project branch. The order's add time, add price and project name go into
                // a GiveProJBean flagged as a package item (ispackage 1). The fragment's own
                // startActivityForResult with request code 0 delivers the result to the fragment.
                intent = new Intent(this.fragment.getContext(), GiveProjectActivity.class);
                GiveProJBean giveBean = new GiveProJBean();
                giveBean.setAddTime(this.fragment.orderList.get(this.orderPosition).getAddtime());
                giveBean.setPrice(this.fragment.orderList.get(this.orderPosition).getAddprice());
                giveBean.setTitle(this.fragment.orderList.get(this.orderPosition).getPro_name());
                giveBean.setIspackage(1);
                intent.putExtra("INTENT_KEY_DATA_BEAN", giveBean);
                this.fragment.startActivityForResult(intent, 0);
                break;
            case CHANGE_PROJECT:
                // Change-project branch. The order's package ids, hand card, project name, room,
                // bed position and referrer are sent to PackageSelectProjActivity.
                intent = new Intent(this.fragment.getContext(), PackageSelectProjActivity.class);
                intent.putExtra("ORDER_PACKAGE_INFO_ID", this.fragment.orderList.get(this.orderPosition).getOrderpackageinfoid());
                intent.putExtra("PACKAGE_INFO_ID", this.fragment.orderList.get(this.orderPosition).getPackageinfoid());
                intent.putExtra("ORDER_PACKAGE_ID", this.fragment.orderList.get(this.orderPosition).getOrderpackageid());
                intent.putExtra("HAND_CARD_NO", this.fragment.handCardNo);
                intent.putExtra("TITLE_NAME", this.fragment.orderList.get(this.orderPosition).getPro_name());
                // ENTRY_TYPE, FROM_WHAT and KEY_TECHNICIAN_WAY are fixed at 1 for this entry
                // point.
                intent.putExtra("ENTRY_TYPE", 1);
                intent.putExtra("FROM_WHAT", 1);
                intent.putExtra("KEY_ROOM_NO", this.fragment.orderList.get(this.orderPosition).getRoomcode());
                intent.putExtra("position", this.fragment.orderList.get(this.orderPosition).getPosition());
                intent.putExtra("KEY_TECHNICIAN_WAY", 1);
                intent.putExtra("TUI_JIAN_NO", this.fragment.orderList.get(this.orderPosition).getReferrer());
                // Only service class 2 orders get KEY_ROOM_TYPE 2. For other classes the extra is
                // absent, so the receiver sees its default.
                if (this.fragment.orderList.get(this.orderPosition).getServiceclass() == 2) {
                    intent.putExtra("KEY_ROOM_TYPE", 2);
                }
                intent.putExtra("TUI_JIAN_NO", this.fragment.orderList.get(this.orderPosition).getReferrer());
                // This branch calls the host activity's startActivityForResult, so request code
                // 10086 comes back to the activity's onActivityResult rather than the fragment's.
                this.fragment.getActivity().startActivityForResult(intent, 10086);
                break;
            case CHANGE_ROOM:
                // Change-room branch. Two beans are sent: KEY_DILIVER_BEAN describes the room and
                // bed slot, and KEY_DETAIL_BEAN describes the service being moved.
                intent = new Intent(this.fragment.getContext(), ChangeRoomInClockRoomManagerActivity.class);
                RoomTechInfoBean roomTech = new RoomTechInfoBean();
                roomTech.setBed_no(this.fragment.orderList.get(this.orderPosition).getPosition());
                roomTech.setHand_card_no(this.fragment.handCardNo);
                roomTech.setRoom_no(this.fragment.orderList.get(this.orderPosition).getRoomcode());
                // The bill item id fills orderserviceid here and new_bill_item_id in the second
                // bean.
                roomTech.setOrderserviceid(this.fragment.orderList.get(this.orderPosition).getBill_item_id());
                intent.putExtra("KEY_DILIVER_BEAN", roomTech);
                TechInfoBean techBean = new TechInfoBean();
                techBean.setNew_bill_item_id(this.fragment.orderList.get(this.orderPosition).getBill_item_id());
                techBean.setCard_no(this.fragment.handCardNo);
                techBean.setClock_type(this.fragment.orderList.get(this.orderPosition).getClockType());
                techBean.setRoom_no(this.fragment.orderList.get(this.orderPosition).getRoomcode());
                techBean.setPosition(this.fragment.orderList.get(this.orderPosition).getPosition());
                techBean.setTech_no(this.fragment.orderList.get(this.orderPosition).getTechnician());
                techBean.setServicetime(this.fragment.orderList.get(this.orderPosition).getServicetime());
                techBean.setLeveltitle(this.fragment.orderList.get(this.orderPosition).getLevelTitle());
                techBean.setServer_type(this.fragment.orderList.get(this.orderPosition).getPro_name());
                intent.putExtra("ENTRY_TYPE", 1);
                intent.putExtra("KEY_DETAIL_BEAN", techBean);
                this.fragment.startActivityForResult(intent, 0);
                break;
            case ADD_CLOCK:
                // Service class 2 orders are confirmed in a dialog, and
                // FuncRoomServiceConfirmListener performs the add instead of an activity. The
                // break skips the Intent path but still reaches the popup dismissal.
                if (this.packageOrder.getServiceclass() == 2) {
                    this.fragment.activity.showInteractionDialog(this.fragment.activity, "确认加钟吗？", "取消", "确定", new FuncRoomServiceConfirmListener(this));
                    break;
                }
                // Other classes open ModifyOrderSelectProjectActivity with plain startActivity, so
                // no onActivityResult callback follows this action.
                intent = new Intent(this.fragment.getContext(), ModifyOrderSelectProjectActivity.class);
                // The same bean variable is reused by the change-tech branch, which creates a new
                // instance of its own.
                bean = new TechInfoBean();
                bean.setNew_bill_item_id(this.fragment.orderList.get(this.orderPosition).getBill_item_id());
                bean.setCard_no(this.fragment.handCardNo);
                bean.setClock_type(this.fragment.orderList.get(this.orderPosition).getClockType());
                bean.setRoom_no(this.fragment.orderList.get(this.orderPosition).getRoomcode());
                bean.setTech_no(this.fragment.orderList.get(this.orderPosition).getTechnician());
                bean.setServicetime(this.fragment.orderList.get(this.orderPosition).getServicetime());
                bean.setLeveltitle(this.fragment.orderList.get(this.orderPosition).getLevelTitle());
                bean.setServer_type(this.fragment.orderList.get(this.orderPosition).getPro_name());
                intent.putExtra("KEY_DILIVER_BEAN", bean);
                intent.putExtra("INTENT_KEY_ENTRY_TYPE", 1);
                this.fragment.startActivity(intent);
                break;
            case CHANGE_TECH:
                // Change-tech branch, started through the fragment with request code 0.
                intent = new Intent(this.fragment.getContext(), ChangeTechClockRoomManagerActivity.class);
                bean = new TechInfoBean();
                bean.setNew_bill_item_id(this.fragment.orderList.get(this.orderPosition).getBill_item_id());
                // Unlike the other branches, the card number comes from the host activity's
                // getHand_card_no rather than fragment.handCardNo.
                bean.setCard_no(this.fragment.activity.getHand_card_no());
                bean.setClock_type(this.fragment.orderList.get(this.orderPosition).getClockType());
                // orderserviceid takes the order package id here, whereas the change-room branch
                // uses the bill item id.
                bean.setOrderserviceid(this.fragment.orderList.get(this.orderPosition).getOrderpackageid());
                bean.setRoom_no(this.fragment.orderList.get(this.orderPosition).getPosition());
                bean.setServer_id(this.fragment.orderList.get(this.orderPosition).getCommodity_id());
                bean.setTech_no(this.fragment.orderList.get(this.orderPosition).getTechnician());
                bean.setTech_id(this.fragment.orderList.get(this.orderPosition).getTechId());
                bean.setTime(this.fragment.orderList.get(this.orderPosition).getAddtime());
                bean.setLeveltitle(this.fragment.orderList.get(this.orderPosition).getLevelTitle());
                bean.setServer_type(this.fragment.orderList.get(this.orderPosition).getPro_name());
                bean.setServicetime(this.fragment.orderList.get(this.orderPosition).getServicetime());
                intent.putExtra("ENTRY_TYPE", 1);
                intent.putExtra("KEY_DILIVER_BEAN", bean);
                this.fragment.startActivityForResult(intent, 0);
                break;
            case BEGIN_TIME:
                // One menu id toggles the function-room timer for the order's room id. The entry
                // title decides which way: only an exact match with the start-timing label starts
                // the timer, and any other title stops it.
                if (this.fragment.operatingAuthorBeans.get(position).getTitle().equals("开始计时")) {
                    this.fragment.startFuncroomTimer(this.packageOrder.getRoom_id());
                    break;
                } else {
                    this.fragment.stopFuncroomTimer(this.packageOrder.getRoom_id());
                    break;
                }
            default:
                break;
        }
        // Every case, including default, breaks to here, so the popup closes once an item is
        // chosen.
        this.popupWindow.dismiss();
    }
}
