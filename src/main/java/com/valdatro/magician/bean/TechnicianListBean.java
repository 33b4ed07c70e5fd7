/*
 * Carries one page of technician results: the list of TechnicianBean records plus per-category
 * counts and paging totals, as plain fields with getters and setters. Nothing here computes the
 * counts or checks them against the list; each value is whatever was last set, 0 or null until
 * then.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class TechnicianListBean {

    private int technician_count;
    private int work_count;
    private int not_busy_count;
    private int up_count;
    private int loop_count;
    private int holiday_count;
    private int down_count;
    private int stop_count;
    private int lock_count;
    /**
     * The getter and setter pass this list reference through unchanged, so a caller that changes
     * the returned list changes this bean's list too; it is null until set.
     */
    private ArrayList<TechnicianBean> result_list;
    /**
     * totle_num and totle_page are stored as given; the bean does not derive the page count from
     * the item count.
     */
    private int totle_num;
    private int totle_page;

    @Override
    public String toString() {
        // Prints only result_list; ArrayList's toString calls each TechnicianBean.toString, giving
        // for example TechnicianListBean{result_list=[TechnicianBean{...}, TechnicianBean{...}]},
        // or result_list=null when no list was set.
        return "TechnicianListBean{" + "result_list=" + result_list + '}';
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

    public int getLock_count() {
        return lock_count;
    }

    public void setLock_count(int lock_count) {
        this.lock_count = lock_count;
    }

    public ArrayList<TechnicianBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<TechnicianBean> result_list) {
        this.result_list = result_list;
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
}
