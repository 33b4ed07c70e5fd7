/*
 * Holds room counts by state: locked, awaiting cleaning, under repair, reserve, rest, stay,
 * unused, used and the overall room_count. All are plain ints with getters and setters. None is
 * derived from another, so nothing checks that the parts add up to room_count.
 */
package com.valdatro.magician.bean;

/**
 * 房间统计数据列表
 */
public class RoomStatisticsBean {
    private int lock_count;//锁房数量
    private int no_clean_count;//待清洁房间数量
    private int no_maintain_count;//维修房间数量
    /**
     * Sits apart from the other counters, among the accessors, but is an ordinary int field, 0
     * until set.
     */
    private int reserve_room_count;//待预抵房

    public int getReserve_room_count() {
        return reserve_room_count;
    }

    public void setReserve_room_count(int reserve_room_count) {
        this.reserve_room_count = reserve_room_count;
    }

    private int rest_room_count;//预留房间
    private int room_count;//总共的房间数
    private int stay_room_count;//总共预抵房数量
    private int unused_room_count;//空房数量
    private int userd_room_count;//总共启用房数量

    public int getLock_count() {
        return lock_count;
    }

    public void setLock_count(int lock_count) {
        this.lock_count = lock_count;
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
     * Prints five of the nine counts and omits lock, reserve, rest and stay. userd_room_count
     * appears under the label used_room_count, so a log search for the field name will not match
     * it.
     */
    @Override
    public String toString() {
        return "RoomStatisticsBean{" +
                "room_count=" + room_count +
                ", unused_room_count=" + unused_room_count +
                ", used_room_count=" + userd_room_count +
                ", no_clean_count=" + no_clean_count +
                ", no_maintain_count=" + no_maintain_count +
                '}';
    }
}
