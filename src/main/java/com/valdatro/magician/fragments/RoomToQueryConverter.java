/*
 * Turns the room list loaded by the base fragment into the beans the room query screen shows.
 * onHandleMessage does the conversion. The refresh, loading and total callbacks do nothing, and
 * onPreHandleMessage returns its data unchanged.
 */
package com.valdatro.magician.fragments;

import android.content.Context;

import com.valdatro.magician.bean.QueryRoomBean;
import com.valdatro.magician.bean.RoomBean;

import java.util.ArrayList;
import java.util.Date;

class RoomToQueryConverter implements DownClockBaseFragment.DataCallback<ArrayList<RoomBean>, ArrayList<QueryRoomBean>> {
    final QueryRoomFragment fragment;

    RoomToQueryConverter(QueryRoomFragment roomFragment) {
        fragment = roomFragment;
    }

    @Override
    public void onRefreshData() {
    }

    @Override
    public void onLoadingData() {
    }

    @Override
    public void onHandleTotalMessage(String jsonData, Context context) {
    }

    /**
     * Copies each room's fields into a new bean with the select flag set to 0, so each room starts
     * unselected. An empty input list gives an empty result. Only a null input takes the generated
     * branch below.
     */
    @Override
    public ArrayList<QueryRoomBean> onHandleMessage(ArrayList<RoomBean> originBean) {
        ArrayList<QueryRoomBean> rooms = new ArrayList<>();
        if (originBean != null) {
            for (int i = 0; i < originBean.size(); i++) {
                QueryRoomBean bean = new QueryRoomBean();
                bean.setSelect(0);
                bean.setSurplustime(originBean.get(i).getSurplustime());
                bean.setServicetime(originBean.get(i).getServicetime());
                bean.setRoom_type_name(originBean.get(i).getRoom_type_name());
                bean.setIs_function(originBean.get(i).getIs_function());
                bean.setRoom_contain_people(originBean.get(i).getRoom_contain_people());
                bean.setRoom_id(originBean.get(i).getRoom_id());
                bean.setRoom_lavecontain_people(originBean.get(i).getRoom_lavecontain_people());
                bean.setRoom_no(originBean.get(i).getRoom_no());
                bean.setRoom_status(originBean.get(i).getRoom_status());
                rooms.add(bean);
            }
        } else {
            // No data: fill with placeholder rooms
            for (int i = 0; i < 12; i++) {
                QueryRoomBean bean = new QueryRoomBean();
                bean.setIs_function(0);
                bean.setRoom_contain_people(20);
                bean.setRoom_id(145);
                bean.setRoom_lavecontain_people(i);
                bean.setRoom_no("A105");
                bean.setRoom_status(i % 5);
                bean.setRoom_type_name("按摩房");
                // The service time is one hour after now, in milliseconds: 60 × 60 × 1000 =
                // 3,600,000. The long literal keeps the product in long arithmetic.
                bean.setServicetime(new Date().getTime() + 60l * 60 * 1000);
                bean.setSurplustime(i * 10);
                bean.setSelect(0);
                rooms.add(bean);
            }
        }
        return rooms;
    }

    @Override
    public ArrayList<QueryRoomBean> onPreHandleMessage(ArrayList<QueryRoomBean> data, int typeRefresh) {
        // Returns the same list it receives, for both refresh and load, with no filtering.
        return data;
    }
}
