/*
 * Collects what gets submitted for an order: a card code, room code and seat code, plus the list
 * of CommodityBean entries.
 */
package com.valdatro.magician.bean;

import java.util.List;

public class CommitBean {

    /**
     * The three codes start as empty strings, so their getters return "" instead of null until a
     * setter stores a different value. The setters accept null.
     */
    private String LCardCode = "";
    private String RoomCode = "";
    private String SeatCode = "";
    /**
     * Starts null, not empty, until setCommodityBeanList is called.
     */
    private List<CommodityBean> mCommodityBeanList;

    public List<CommodityBean> getCommodityBeanList() {
        return mCommodityBeanList;
    }

    public String getLCardCode() {
        return LCardCode;
    }

    public String getRoomCode() {
        return RoomCode;
    }

    public String getSeatCode() {
        return SeatCode;
    }

    public void setCommodityBeanList(List<CommodityBean> commodityBeanList) {
        mCommodityBeanList = commodityBeanList;
    }

    public void setLCardCode(String LCardCode) {
        this.LCardCode = LCardCode;
    }

    public void setRoomCode(String roomCode) {
        RoomCode = roomCode;
    }

    public void setSeatCode(String seatCode) {
        SeatCode = seatCode;
    }
}
