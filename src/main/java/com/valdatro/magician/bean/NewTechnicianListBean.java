/*
 * Holds a list of NewTechnicianBean results together with a set of int counters, a down_time value
 * and a rorc value, all behind getters and setters that do no computation. Each counter is stored
 * on its own, so nothing here keeps technician_count equal to the sum of the other counts or to
 * the size of result_list; any agreement among them comes from whoever sets them.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class NewTechnicianListBean {
    /**
     * Both start at 0 like the other counters, and nothing here checks them against result_list.
     */
    private int totle_num;
    private int totle_page;
    private int technician_count;
    private int up_count;
    private int down_count;
    private int stop_count;
    private int not_sign_count;
    private int lock_count;
    private int work_count;
    private int not_busy_count;
    private int holiday_count;
    private int keep_count;
    private int loop_count;
    /**
     * Defaults to 1, not 0, so a bean whose setter is never called reports 1; NewTechnicianBean's
     * own rorc is a separate field that starts at 0.
     */
    private int rorc = 1;




    public int getDown_time() {
        return down_time;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    /**
     * Declared after its accessors, which has no effect in Java; starts at 0.
     */
    private int down_time;

    public int getRorc() {
        return rorc;
    }

    public void setRorc(int rorc) {
        this.rorc = rorc;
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

    public int getTechnician_count() {
        return technician_count;
    }

    public void setTechnician_count(int technician_count) {
        this.technician_count = technician_count;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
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

    public int getNot_sign_count() {
        return not_sign_count;
    }

    public void setNot_sign_count(int not_sign_count) {
        this.not_sign_count = not_sign_count;
    }

    public int getLock_count() {
        return lock_count;
    }

    public void setLock_count(int lock_count) {
        this.lock_count = lock_count;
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

    public int getHoliday_count() {
        return holiday_count;
    }

    public void setHoliday_count(int holiday_count) {
        this.holiday_count = holiday_count;
    }

    public int getKeep_count() {
        return keep_count;
    }

    public void setKeep_count(int keep_count) {
        this.keep_count = keep_count;
    }

    public int getLoop_count() {
        return loop_count;
    }

    public void setLoop_count(int loop_count) {
        this.loop_count = loop_count;
    }

    public ArrayList<NewTechnicianBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<NewTechnicianBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * Null until setResult_list runs; the getter hands back the stored list itself rather than a
     * copy, so callers that add or remove entries change this bean's contents.
     */
    private ArrayList<NewTechnicianBean> result_list ;
}
