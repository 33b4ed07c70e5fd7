/*
 * Holds a snapshot of technician counts by state, along with a down_time value, two code strings
 * and the rorc selector, as plain fields with getters and setters. No method derives one count
 * from another or checks that the parts add up to technician_count. Every value is stored exactly
 * as set and defaults to 0 or null.
 */
package com.valdatro.magician.bean;

public class TechnicianStatisticsBean {
    private int technician_count;//技师总数
    private int work_count;// 上班
    private int not_busy_count;// 非忙
    private int up_count;// 正常钟数
    private int loop_count;// 轮钟
    private int holiday_count;// 请假
    private int lock_count;// 被锁
    private int not_sign_count;//未签到
    private int reserve_count;//已预约
    private int down_count;// 下钟
    private int stop_count;// 暂停
    private int down_time;
    private String roomcode;
    private String lcardcode;

    /**
     * Only the values 1 and 2 are described; the setter accepts any int, and the default 0 matches
     * neither.
     */
    private int rorc; // 1.房间 2.钟牌

    @Override
    public String toString() {
        // Prints technician_count, work_count, not_busy_count, up_count, loop_count,
        // holiday_count, down_count and stop_count, eight of the fifteen fields. lock_count,
        // not_sign_count, reserve_count, down_time, roomcode, lcardcode and rorc are left out, so
        // a logged instance shows nothing of them.
        return "TechnicianStatisticsBean{" +
                "technician_count=" + technician_count +
                ", work_count=" + work_count +
                ", not_busy_count=" + not_busy_count +
                ", up_count=" + up_count +
                ", loop_count=" + loop_count +
                ", holiday_count=" + holiday_count +
                ", down_count=" + down_count +
                ", stop_count=" + stop_count +
                '}';
    }

    public int getTechnician_count() {
        return technician_count;
    }

    public void setTechnician_count(int technician_count) {
        this.technician_count = technician_count;
    }

    public int getWork_count() {
        return work_count;
    }

    public void setWork_count(int work_count) {
        this.work_count = work_count;
    }

    public int getNot_busy_count() {
        return not_busy_count;
    }

    public void setNot_busy_count(int not_busy_count) {
        this.not_busy_count = not_busy_count;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getLoop_count() {
        return loop_count;
    }

    public void setLoop_count(int loop_count) {
        this.loop_count = loop_count;
    }

    public int getHoliday_count() {
        return holiday_count;
    }

    public void setHoliday_count(int holiday_count) {
        this.holiday_count = holiday_count;
    }

    public int getLock_count() {
        return lock_count;
    }

    public void setLock_count(int lock_count) {
        this.lock_count = lock_count;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public int getStop_count() {
        return stop_count;
    }

    public void setStop_count(int stop_count) {
        this.stop_count = stop_count;
    }

    public int getDown_time() {
        return down_time;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public int getRorc() {
        return rorc;
    }

    public void setRorc(int rorc) {
        this.rorc = rorc;
    }

    /**
     * not_sign_count and reserve_count have their accessors placed after rorc's, but they behave
     * like the other counts: plain int storage with default 0.
     */
    public int getNot_sign_count() {
        return not_sign_count;
    }

    public void setNot_sign_count(int not_sign_count) {
        this.not_sign_count = not_sign_count;
    }

    public int getReserve_count() {
        return reserve_count;
    }

    public void setReserve_count(int reserve_count) {
        this.reserve_count = reserve_count;
    }
}
