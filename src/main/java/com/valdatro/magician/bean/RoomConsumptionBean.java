/*
 * Collects the service detail for one room: its number, type, status code and a float duration,
 * together with per-day consumption records and per-day appointment records. The six-argument
 * constructor fills everything at once. The no-argument one leaves the strings and lists null and
 * the numbers 0 for the setters to fill.
 */
package com.valdatro.magician.bean;

import java.util.List;

/**
 * 服务明细 管理数据bean
 *
 */
public class RoomConsumptionBean {
    private String roomNo;//房号 name
    private String roomType;//房间类型名
    private int statu;//房间状态   0-空闲、1-启用、2-待清洁、3-维修、4-账单未结
    private float splutime;//详情时长
    /**
     * Both list fields are package-private and hold the list the caller passes without copying it,
     * so later changes to that list show through the getters.
     */
    List<ConsumptionByDayBean> conList;

    List<AppointmentByDayBean> appointList;

    public List<AppointmentByDayBean> getAppointList() {
        return appointList;
    }

    public void setAppointList(List<AppointmentByDayBean> appointList) {
        this.appointList = appointList;
    }

    public List<ConsumptionByDayBean> getConList() {
        return conList;
    }

    public void setConList(List<ConsumptionByDayBean> conList) {
        this.conList = conList;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public float getSplutime() {
        return splutime;
    }

    public void setSplutime(float splutime) {
        this.splutime = splutime;
    }

    public RoomConsumptionBean(String roomNo, String roomType, int statu, float splutime, List<ConsumptionByDayBean> conList, List<AppointmentByDayBean> appointList) {
        this.roomNo = roomNo;
        this.roomType = roomType;
        this.statu = statu;
        this.splutime = splutime;
        this.conList = conList;
        this.appointList = appointList;
    }

    public RoomConsumptionBean() {
    }
}
