/*
 * Carries the header values of a room's service detail: room number, type name, status code,
 * service time, remaining time and id. It has only getters and setters, and every field is null or
 * 0 until set.
 */
package com.valdatro.magician.bean;

/**
 * 服务明细 房间帖子 数据bean
 *
 */
public class RoomConsumHeadBean {
    private String room_no;//房号 name
    private String room_type_name;//房间类型名
    private int room_status;//房间状态   0-空闲、1-启用、2-待清洁、3-维修、4-账单未结
    /**
     * servicetime is a long and surplustime an int, the same types these fields have in RoomBean,
     * so values can be copied between the two without casts.
     */
    private long servicetime;
    private int surplustime;
    private int room_id;//id

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public long getServicetime() {
        return servicetime;
    }

    public void setServicetime(long servicetime) {
        this.servicetime = servicetime;
    }

    public int getSurplustime() {
        return surplustime;
    }

    public void setSurplustime(int surplustime) {
        this.surplustime = surplustime;
    }
}
