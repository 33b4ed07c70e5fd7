/*
 * Holds a page of RoomConListBeanInfo rows in result_list together with room fields and paging
 * counts, all as plain fields with getters and setters. Nothing here checks that total_num,
 * total_page and the size of the list agree. result_list stays null and the counts stay 0 until
 * set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class ConsumptionByDayBeanInfo {
    /**
     * Unlike the other fields, this one has package access, so code in this package can replace it
     * without the setter. The setter stores the caller's list itself, not a copy.
     */
    List<RoomConListBeanInfo> result_list;
    private int room_id;
    private String room_no;
    private int room_status;
    private String room_type_name;
    /**
     * servicetime is a long while surplustime is an int, so only servicetime can hold values above
     * 2147483647, and putting servicetime into an int needs a cast that can cut such values.
     */
    private long servicetime;
    private int surplustime;
    private int total_num;
    private int total_page;

    public List<RoomConListBeanInfo> getResult_list() {
        return result_list;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getRoom_status() {
        return room_status;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public long getServicetime() {
        return servicetime;
    }

    public int getSurplustime() {
        return surplustime;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setResult_list(List<RoomConListBeanInfo> result_list) {
        this.result_list = result_list;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public void setServicetime(long servicetime) {
        this.servicetime = servicetime;
    }

    public void setSurplustime(int surplustime) {
        this.surplustime = surplustime;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
