/*
 * Holds the two result lists of a search, result_room and result_tech; each getter returns the
 * stored ArrayList itself, which is null until set.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class SearchListBean {

    private ArrayList<SearchRoomBean> result_room;
    private ArrayList<SearchTechBean> result_tech;

    public ArrayList<SearchRoomBean> getResult_room() {
        return result_room;
    }

    public void setResult_room(ArrayList<SearchRoomBean> result_room) {
        this.result_room = result_room;
    }

    public ArrayList<SearchTechBean> getResult_tech() {
        return result_tech;
    }

    public void setResult_tech(ArrayList<SearchTechBean> result_tech) {
        this.result_tech = result_tech;
    }


}
