/*
 * Repeats a past order line. On click it copies one service line (subPosition) of one order
 * (position) into a one-item commodity list and a save bean, then opens OrderDetailActivity with
 * them flagged as a repeat order. The commodity carries duration, card, gift flag, count, price,
 * name, ID and service class. The save bean carries the card, position, referrer, remark and room,
 * so the detail screen starts pre-filled.
 */
package com.valdatro.magician.adapter;

import android.content.Intent;
import android.view.View;

import com.valdatro.magician.activities.OrderDetailActivity;
import com.valdatro.magician.bean.CommodityBean;
import com.valdatro.magician.bean.OrderSaveBean;
import com.valdatro.magician.bean.OrderSucessBean;
import com.valdatro.magician.constants.ServiceClassType;

import java.util.ArrayList;

class OneMoreOrderClickListener implements View.OnClickListener {

    final int position;
    final int subPosition;
    final OrderSuccessAdapter adapter;

    OneMoreOrderClickListener(OrderSuccessAdapter adapter,int position,int subPosition){
        this.adapter=adapter;
        this.position=position;
        this.subPosition=subPosition;

    }

    @Override
    public void onClick(View v) {
        // Both indexes are read at click time and must still be valid for the adapter's current
        // order list and that order's line list.
        OrderSucessBean item = adapter.orderList.get(position);
        ArrayList<CommodityBean> list = new ArrayList<CommodityBean>();
        CommodityBean bean = new CommodityBean();
        bean.setDuration(item.getSucesslist().get(subPosition).getService_time());
        bean.setHand_card_no(item.getCard_no());
        bean.setIsgive(item.getSucesslist().get(subPosition).getIsGive());
        bean.setNumber(item.getSucesslist().get(subPosition).getCount());
        // The sale price is narrowed to float for the commodity bean.
        bean.setPrice((float) item.getSucesslist().get(subPosition).getSalePrice());
        bean.setCommodity_name(item.getSucesslist().get(subPosition).getProj_name());
        bean.setCommodity_id(item.getSucesslist().get(subPosition).getId());
        // A technician project sets is_need to 1, a package sets ispackage to 1, and any other
        // service class sets neither.
        if (item.getSucesslist().get(subPosition).getService_class() == ServiceClassType.TECH_PROJ
                .getValue()) {
            bean.setIs_need(1);
        } else if (item.getSucesslist().get(subPosition).getService_class() == ServiceClassType.PACKAGE
                .getValue()) {
            bean.setIspackage(1);
        }
        bean.setService_class(item.getSucesslist().get(subPosition).getService_class());
        list.add(bean);
        Intent intent = new Intent(adapter.activity,
                OrderDetailActivity.class);
        intent.putExtra("isOneMoreOrder", true);
        intent.putExtra("KEY_CARD_NO", item.getCard_no());
        // The single commodity goes in as a parcelable list under "key_commodities", next to the
        // card number under "KEY_CARD_NO".
        intent.putParcelableArrayListExtra(
                "key_commodities", list);
        // 添加位置、推荐人、备注、房号信息
        OrderSaveBean oneMoreBean = new OrderSaveBean();
        oneMoreBean.setCard_no(item.getCard_no());
        oneMoreBean.setPosition(item.getSucesslist().get(subPosition).getPosition_no());
        oneMoreBean.setReferrer(item.getSucesslist().get(subPosition).getRecomand_man_no());
        oneMoreBean.setRemark(item.getSucesslist().get(subPosition).getRemark());
        oneMoreBean.setRoom_no(item.getSucesslist().get(subPosition).getRoomCode());
        intent.putExtra("save_bean", oneMoreBean);
        adapter.activity.startActivity(intent);
    }
}
