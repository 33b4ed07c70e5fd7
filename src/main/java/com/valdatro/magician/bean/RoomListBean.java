/*
 * Holds one page of the room-status board: room counters by state, the rooms themselves in
 * result_list, and the totals totle_num and totle_page. Nothing in the class links the counters to
 * the size of result_list; each value is whatever was set.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

/**
 * 房记态图 房间列表数据实体  获取
 *
 */
public class RoomListBean {

    private int keeproom_count;//总钟房
    private int lock_room_count;//总闭店
    private int no_clean_count;//待清洁房间数量
    private int no_maintain_count;//维修房间数量
    private int rest_room_count;//预留房
    /**
     * Rooms for the current page; the getter returns this same ArrayList, so edits through it
     * change the bean, and it is null until set.
     */
    private ArrayList<RoomBean> result_list;
    private int room_count;//总共的房间数
    private int stay_room_count;//总共预抵房数量
    /**
     * totle_num and totle_page are stored exactly as given; no paging is computed here.
     */
    private int totle_num;
    private int totle_page;
    private int unused_room_count;//空房数量
    private int userd_room_count;//总共启用房数量

    public int getKeeproom_count() {
        return keeproom_count;
    }

    public void setKeeproom_count(int keeproom_count) {
        this.keeproom_count = keeproom_count;
    }

    public int getLock_room_count() {
        return lock_room_count;
    }

    public void setLock_room_count(int lock_room_count) {
        this.lock_room_count = lock_room_count;
    }

    public int getNo_clean_count() {
        return no_clean_count;
    }

    public void setNo_clean_count(int no_clean_count) {
        this.no_clean_count = no_clean_count;
    }

    public int getNo_maintain_count() {
        return no_maintain_count;
    }

    public void setNo_maintain_count(int no_maintain_count) {
        this.no_maintain_count = no_maintain_count;
    }

    public int getRest_room_count() {
        return rest_room_count;
    }

    public void setRest_room_count(int rest_room_count) {
        this.rest_room_count = rest_room_count;
    }

    public ArrayList<RoomBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<RoomBean> result_list) {
        this.result_list = result_list;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public int getStay_room_count() {
        return stay_room_count;
    }

    public void setStay_room_count(int stay_room_count) {
        this.stay_room_count = stay_room_count;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    public int getUnused_room_count() {
        return unused_room_count;
    }

    public void setUnused_room_count(int unused_room_count) {
        this.unused_room_count = unused_room_count;
    }

    public int getUserd_room_count() {
        return userd_room_count;
    }

    public void setUserd_room_count(int userd_room_count) {
        this.userd_room_count = userd_room_count;
    }

    /**
     * Prints only result_list. ArrayList formats each element through RoomBean.toString, so every
     * room shows its own subset of fields, while all counters and paging totals are left out.
     */
    @Override
    public String toString() {
        return "RoomListBean{" +
                "result_list=" + result_list +
                '}';
    }
}
