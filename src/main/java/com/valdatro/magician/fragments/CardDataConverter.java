/*
 * Turns downloaded NewCardBean rows into QueryCardBean display rows and gives them alternating
 * peer-group background colours before they reach the list. onHandleMessage does the conversion.
 * onPreHandleMessage then calls the fragment's applyPeerBgColors, starting from the adapter's last
 * row on load or from a blue first row on refresh.
 */
package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.R;
import com.valdatro.magician.bean.NewCardBean;
import com.valdatro.magician.bean.QueryCardBean;
import com.valdatro.magician.utils.DateUtils;

import java.util.ArrayList;

class CardDataConverter implements DownClockBaseFragment.DataCallback<ArrayList<NewCardBean>, ArrayList<QueryCardBean>>{
    @Override
    public ArrayList<QueryCardBean> onHandleMessage(ArrayList<NewCardBean> data) {
        ArrayList<QueryCardBean> beans = new ArrayList<>();
        if(data != null){
            for(int i = 0; i < data.size(); i ++){
                QueryCardBean bean = new QueryCardBean();
                // Send time is shown as month/day and 24-hour time, for example "07/11  18:04".
                bean.setTime(DateUtils.formatMomentSpec(data.get(i).getSend_hand_card_time(),"MM/dd  HH:mm"));
                bean.setRoomNum(data.get(i).getRoom_no());
                bean.setCardNum(data.get(i).getHand_card_No());
                bean.setPeercode(data.get(i).getPeercode());
                beans.add(bean);
            }
        }else{
            // With null data, twelve sample rows are built, with card numbers "100" to "1011", all
            // in room A105.
            for(int i = 0; i < 12; i ++){
                QueryCardBean bean = new QueryCardBean();
                bean.setCardNum("10" + i);
                bean.setRoomNum("A105");
                bean.setTime("07/11  18:04");
                beans.add(bean);
            }
        }
        return beans;
    }

    @Override
    public void onHandleTotalMessage(String jsonData, Context context) {

    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onLoadingData() {

    }

    @Override
    public ArrayList<QueryCardBean> onPreHandleMessage(ArrayList<QueryCardBean> data, int type) {
        // Type 1 continues the colouring from the last row already shown, so a peer group that
        // spans two pages keeps one colour; this needs the adapter to hold at least one row.
        if(type == 1){ //加载
            fragment.applyPeerBgColors((QueryCardBean) fragment.adapter.getItem(fragment.adapter.getCount() - 1), data);
        }else{ //刷新
            // Refresh restarts the colouring at blue and needs a non-empty list.
            data.get(0).setBg_color(R.color.selector_item_blue_color);
            fragment.applyPeerBgColors(data.get(0), data);
        }
        return data;
    }

    final QureyCardFragment fragment;

    CardDataConverter(QureyCardFragment fragment) {
        this.fragment = fragment;
    }
}
