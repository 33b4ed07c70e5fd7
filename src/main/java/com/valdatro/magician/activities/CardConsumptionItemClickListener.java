/*
 * Acts on the entry chosen from the operation menu popup shown for one consumption record on the
 * card consumption details screen. The entry id is mapped to an OperationType. Each case then
 * checks the record's pay and add-clock state, and then does one of three things: opens a
 * confirmation dialog, copies record fields into a bean and starts a sub-activity for result, or
 * calls an activity method directly. Record data come mostly from activity.consumptionBeans at the
 * stored position, and the captured bean supplies a few values. The popup is dismissed at the end
 * unless a guard returns early.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valdatro.magician.adapter.OperatingAuthorSearchKeysAdapter;
import com.valdatro.magician.bean.CardConsumpBean;
import com.valdatro.magician.bean.ChangeProjItemBean;
import com.valdatro.magician.bean.ExchangeTechBean;
import com.valdatro.magician.bean.GiveProJBean;
import com.valdatro.magician.bean.RoomTechInfoBean;
import com.valdatro.magician.bean.TechInfoBean;
import com.valdatro.magician.constants.OperationType;
import com.valdatro.magician.constants.ProjTypeInRecord;
import com.valdatro.magician.utils.ToastMessages;

/**
 * One instance is bound to a single record row and its popup; the dialog listeners created in
 * DEL_ORDER and ADD_CLOCK receive this instance.
 */
class CardConsumptionItemClickListener implements OperatingAuthorSearchKeysAdapter.OnItemClickListener {
    final CardConsumptionDetailsActivity activity;
    /**
     * Index into activity.consumptionBeans; almost every field copied into the outgoing beans and
     * extras is read through it.
     */
    final int position;
    /**
     * Record captured with the row. It supplies the card number and service id for the cancel
     * dialogs, the service type, the room id and the cancel-package flag.
     */
    final CardConsumpBean bean;
    /**
     * Closed at the end of onItemClick for every case that ends with break.
     */
    final PopupWindow window;

    CardConsumptionItemClickListener(CardConsumptionDetailsActivity activity, int position, CardConsumpBean bean, PopupWindow window) {
        this.activity = activity;
        this.position = position;
        this.bean = bean;
        this.window = window;
    }

    /**
     * index refers to activity.operatingAuthors, the menu entries, not to the consumption list.
     */
    @Override
    public void onItemClick(View view, int index) {
        Intent intent;
        // The operation is chosen from the entry's id, not from its position in the menu.
        OperationType type = OperationType.getOperationType(activity.operatingAuthors.get(index).getId());
        switch (type) {
            case CANCEL_PACKAGE:
                // Package cancel sets operateType to 1, and project cancel below sets 0. Both
                // store selectedBean on the activity before the dialog opens, so both values are
                // in place when the dialog answers.
                activity.operateType = 1;
                activity.selectedBean = activity.consumptionBeans.get(position);
                activity.showCustomDialog("确定要撤销套餐吗？确定的话，已下单的项目，需按原价计费哦",
                        0, bean.getHand_card_no(), bean.getNeworderserviceid(), 1, "不撤销", "确定撤销", 1);
                break;
            case CANCEL_ORDER:
                activity.selectedBean = activity.consumptionBeans.get(position);
                // paystate 3 blocks the cancel with a toast. The return skips window.dismiss(), so
                // the popup stays open.
                if (activity.selectedBean.getPaystate() == 3) {
                    ToastMessages.showCustomMessage("该项目正在付款中不允许撤销！");
                    return;
                }
                activity.operateType = 0;
                activity.showCustomDialog("确定要撤销项目吗？", 0, bean.getHand_card_no(),
                        bean.getNeworderserviceid(), 0, "不撤销", "确定撤销", 1);
                break;
            case CHANGE_PROJECT:
                // The guards run in order: paystate 3 gives a toast, have_add 1 gives a dialog,
                // and paystate 1 gives a dialog. A record with paystate 3 and have_add 1 therefore
                // gets only the toast.
                if (activity.consumptionBeans.get(position).getPaystate() == 3) {
                    ToastMessages.showCustomMessage("该项目正在付款中不允许更换！");
                    return;
                }
                if (activity.consumptionBeans.get(position).getHave_add() == 1) {
                    activity.showNoInteractionDialog(activity, "当前项目已经加钟，无法更换项目", "知道了");
                    return;
                }
                if (activity.consumptionBeans.get(position).getPaystate() == 1) {
                    activity.showNoInteractionDialog(activity, "当前项目已经付款买单，无法直接进行【更换】操作。请先让收银撤销项目的付款记录，再继续回来操作【更换】", "知道了");
                    return;
                }
                // The new project screen gets the record as a ChangeProjItemBean under
                // KEY_DILIVER_BEAN, with ENTRY_TYPE 1 and request code 0.
                intent = new Intent(activity, ChangeProjInClockRoomManagerActivity.class);
                ChangeProjItemBean projBean = new ChangeProjItemBean();
                projBean.setNeworderserviceid(activity.consumptionBeans.get(position).getNeworderserviceid());
                projBean.setCard_no(activity.consumptionBeans.get(position).getHand_card_no());
                projBean.setOrder_id(activity.consumptionBeans.get(position).getOrdercardid());
                projBean.setOrgin_proj(activity.consumptionBeans.get(position).getCommodity_name());
                projBean.setTech_no(activity.consumptionBeans.get(position).getTechnician_no());
                projBean.setServicetime(activity.consumptionBeans.get(position).getServicetime());
                projBean.setSeatcode(activity.consumptionBeans.get(position).getPosition());
                projBean.setLeveltitle(activity.consumptionBeans.get(position).getLeveltitle());
                intent.putExtra("ENTRY_TYPE", 1);
                intent.putExtra("KEY_DILIVER_BEAN", projBean);
                activity.startActivityForResult(intent, 0);
                break;
            case CHANGE_TECH:
                // Only the add-clock state is checked here; a record that is being paid can still
                // reach the tech change screen.
                if (activity.consumptionBeans.get(position).getHave_add() == 1) {
                    activity.showNoInteractionDialog(activity, "当前项目已经加钟，无法更换技师", "知道了");
                    return;
                }
                intent = new Intent(activity, ChangeTechClockRoomManagerActivity.class);
                TechInfoBean techBean = new TechInfoBean();
                techBean.setNew_bill_item_id(activity.consumptionBeans.get(position).getNeworderserviceid());
                techBean.setCard_no(activity.consumptionBeans.get(position).getHand_card_no());
                techBean.setClock_type(activity.consumptionBeans.get(position).getTechselecttype());
                techBean.setOrderserviceid(activity.consumptionBeans.get(position).getOrdercardid());
                // For a tech change, room_no takes the record's position and the order service id
                // takes ordercardid. CHANGE_ROOM below fills room_no from roomcode instead.
                techBean.setRoom_no(activity.consumptionBeans.get(position).getPosition());
                techBean.setServer_id(activity.consumptionBeans.get(position).getOrdertype());
                techBean.setTech_no(activity.consumptionBeans.get(position).getTechnician_no());
                techBean.setServicetime(activity.consumptionBeans.get(position).getServicetime());
                techBean.setLeveltitle(activity.consumptionBeans.get(position).getLeveltitle());
                techBean.setServer_type(activity.consumptionBeans.get(position).getCommodity_name());
                intent.putExtra("KEY_DILIVER_BEAN", techBean);
                intent.putExtra("ENTRY_TYPE", 1);
                activity.startActivityForResult(intent, 0);
                break;
            // No guards apply. The room screen gets two beans: the room bean under
            // KEY_DILIVER_BEAN and a tech bean under KEY_DETAIL_BEAN.
            case CHANGE_ROOM:
                intent = new Intent(activity, ChangeRoomInClockRoomManagerActivity.class);
                RoomTechInfoBean roomBean = new RoomTechInfoBean();
                roomBean.setBed_no(activity.consumptionBeans.get(position).getPosition());
                roomBean.setHand_card_no(activity.consumptionBeans.get(position).getHand_card_no());
                roomBean.setRoom_no(activity.consumptionBeans.get(position).getRoomcode());
                roomBean.setOrderserviceid(activity.consumptionBeans.get(position).getNeworderserviceid());
                intent.putExtra("KEY_DILIVER_BEAN", roomBean);
                TechInfoBean techBean2 = new TechInfoBean();
                techBean2.setNew_bill_item_id(activity.consumptionBeans.get(position).getNeworderserviceid());
                techBean2.setCard_no(activity.consumptionBeans.get(position).getHand_card_no());
                techBean2.setClock_type(activity.consumptionBeans.get(position).getTechselecttype());
                techBean2.setOrderserviceid(activity.consumptionBeans.get(position).getOrdercardid());
                techBean2.setRoom_no(activity.consumptionBeans.get(position).getRoomcode());
                techBean2.setPosition(activity.consumptionBeans.get(position).getPosition());
                techBean2.setServer_id(activity.consumptionBeans.get(position).getOrdertype());
                techBean2.setTech_no(activity.consumptionBeans.get(position).getTechnician_no());
                techBean2.setServicetime(activity.consumptionBeans.get(position).getServicetime());
                techBean2.setLeveltitle(activity.consumptionBeans.get(position).getLeveltitle());
                techBean2.setServer_type(activity.consumptionBeans.get(position).getCommodity_name());
                intent.putExtra("ENTRY_TYPE", 1);
                intent.putExtra("KEY_DETAIL_BEAN", techBean2);
                activity.startActivityForResult(intent, 0);
                break;
            case DEL_ORDER:
                activity.selectedBean = activity.consumptionBeans.get(position);
                // Deletion is blocked only for paystate 3. Otherwise the actual delete waits for
                // the confirm button of OrderDeleteConfirmListener, and the popup is dismissed
                // while the dialog is showing.
                if (activity.selectedBean.getPaystate() == 3) {
                    ToastMessages.showCustomMessage("该项目正在付款中不允许删除！");
                    return;
                }
                activity.showInteractionDialog(activity, "确定删除项目吗？", "不删除", "确定删除",
                        new OrderDeleteConfirmListener(this));
                break;
            case EXCHANGE_TECH:
                // A record with have_add 1 cannot be exchanged. The bean goes out under
                // INTENT_DATA, and orderserviceid here comes from getOrderserviceid rather than
                // getOrdercardid.
                if (activity.consumptionBeans.get(position).getHave_add() == 1) {
                    activity.showNoInteractionDialog(activity, "当前项目已经加钟，无法技师对换", "知道了");
                    return;
                }
                intent = new Intent(activity, ExchangeTechActivity.class);
                ExchangeTechBean exchangeBean = new ExchangeTechBean();
                exchangeBean.setLcard_no(activity.consumptionBeans.get(position).getHand_card_no());
                exchangeBean.setLeveltitle(activity.consumptionBeans.get(position).getLeveltitle());
                exchangeBean.setNeworderserviceid(activity.consumptionBeans.get(position).getNeworderserviceid());
                exchangeBean.setSeatcode(activity.consumptionBeans.get(position).getPosition());
                exchangeBean.setTechcode(activity.consumptionBeans.get(position).getTechnician_no());
                exchangeBean.setTitle(activity.consumptionBeans.get(position).getCommodity_name());
                exchangeBean.setOrderserviceid(activity.consumptionBeans.get(position).getOrderserviceid());
                exchangeBean.setTechselecttype(activity.consumptionBeans.get(position).getTechselecttype());
                exchangeBean.setServicetime(activity.consumptionBeans.get(position).getServicetime());
                intent.putExtra("INTENT_DATA", exchangeBean);
                intent.putExtra("ENTRY_TYPE", 1);
                activity.startActivityForResult(intent, 0);
                break;
            case ADD_CLOCK:
                // Function-room services only ask for confirmation through
                // FunctionRoomAddServiceDialogListener. The break skips the project selection
                // screen but still dismisses the popup.
                if (bean.getServicetype() == ProjTypeInRecord.FUNCTION.getValue()) {
                    activity.showInteractionDialog(activity, "确认加钟吗？", "取消", "确定",
                            new FunctionRoomAddServiceDialogListener(this));
                    break;
                }
                // Other services open project selection. The entry type goes under
                // INTENT_KEY_ENTRY_TYPE rather than ENTRY_TYPE, and the record's state is added as
                // techState.
                intent = new Intent(activity, ModifyOrderSelectProjectActivity.class);
                TechInfoBean techBean3 = new TechInfoBean();
                techBean3.setNew_bill_item_id(activity.consumptionBeans.get(position).getNeworderserviceid());
                techBean3.setCard_no(activity.consumptionBeans.get(position).getHand_card_no());
                techBean3.setClock_type(activity.consumptionBeans.get(position).getTechselecttype());
                techBean3.setOrderserviceid(activity.consumptionBeans.get(position).getOrdercardid());
                techBean3.setRoom_no(activity.consumptionBeans.get(position).getPosition());
                techBean3.setServer_id(activity.consumptionBeans.get(position).getOrdertype());
                techBean3.setTech_no(activity.consumptionBeans.get(position).getTechnician_no());
                techBean3.setServicetime(activity.consumptionBeans.get(position).getServicetime());
                techBean3.setLeveltitle(activity.consumptionBeans.get(position).getLeveltitle());
                techBean3.setServer_type(activity.consumptionBeans.get(position).getCommodity_name());
                techBean3.setTechState(activity.consumptionBeans.get(position).getState());
                intent.putExtra("KEY_DILIVER_BEAN", techBean3);
                intent.putExtra("INTENT_KEY_ENTRY_TYPE", 1);
                activity.startActivityForResult(intent, 0);
                break;
            case BEGIN_TIME:
                // One operation type serves both start and stop. Only a title exactly equal to
                // 开始计时 starts the room timer, and any other title stops it.
                if (activity.operatingAuthors.get(index).getTitle().equals("开始计时")) {
                    activity.startFuncroomTimer(bean.getRoomid());
                } else {
                    activity.stopFuncroomTimer(bean.getRoomid());
                }
                break;
            case PRESENT_PROJECT:
                // Only the paying state (3) is checked; the gift screen gets the record's create
                // time, price, name, package flag and new service id.
                if (activity.consumptionBeans.get(position).getPaystate() == 3) {
                    ToastMessages.showCustomMessage("该项目正在付款中不允许赠送！");
                    return;
                }
                intent = new Intent(activity, GiveProjectActivity.class);
                GiveProJBean giveBean = new GiveProJBean();
                giveBean.setAddTime(activity.consumptionBeans.get(position).getCreate_time());
                giveBean.setPrice(activity.consumptionBeans.get(position).getCommodity_price());
                giveBean.setTitle(activity.consumptionBeans.get(position).getCommodity_name());
                giveBean.setIspackage(activity.consumptionBeans.get(position).getIspackage());
                giveBean.setOrderserviceid(activity.consumptionBeans.get(position).getNeworderserviceid());
                intent.putExtra("INTENT_KEY_DATA_BEAN", giveBean);
                activity.startActivityForResult(intent, 0);
                break;
            case CHECK_DETAUL:
                // This is the only case that uses request code 100. The cancel-package button is
                // shown when the captured bean's cancleorder equals 1, and the whole record is
                // passed under "bean".
                intent = new Intent(activity, PackageDetailActivity.class);
                intent.putExtra("ORDERCARDID", activity.consumptionBeans.get(position).getOrdercardid());
                intent.putExtra("ORDERSERVICEID", activity.consumptionBeans.get(position).getOrderserviceid());
                intent.putExtra("NEW_ORDERSERVICEID", activity.consumptionBeans.get(position).getNeworderserviceid());
                intent.putExtra("PROJ_NAME", activity.consumptionBeans.get(position).getCommodity_name());
                intent.putExtra("PROJ_PRICE", activity.consumptionBeans.get(position).getCommodity_price());
                intent.putExtra("HAND_CARD_NO", activity.consumptionBeans.get(position).getHand_card_no());
                intent.putExtra("IS_SHOW_CALCEN_PACKAGE_BTN", bean.getCancleorder() == 1);
                intent.putExtra(PackageDetailActivity.AUTHOR_BEAN_KEY, activity.packageAuthority);
                intent.putExtra("bean", activity.consumptionBeans.get(position));
                intent.putExtra("is_handsel", activity.consumptionBeans.get(position).getIs_handsel());
                intent.putExtra("entry_type", activity.entryType);
                intent.putExtra("isOrderSuccess", activity.getIsOrderSuccesses());
                activity.startActivityForResult(intent, 100);
                break;
            case CHANGE_PRICE:
                // Price and quantity edits open popups on the activity instead of a new screen.
                activity.ShowChangePriceWindow(activity.consumptionBeans.get(position));
                break;
            case CHANGE_NUM:
                activity.ShowChangeNumPopWindow(activity.consumptionBeans.get(position));
                break;
        }
        // Reached after every break, and also when the type matches no case; the guard returns
        // above skip it.
        window.dismiss();
    }
}
