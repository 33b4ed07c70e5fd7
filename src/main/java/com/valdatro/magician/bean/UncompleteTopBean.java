/*
 * Holds three values as plain fields with getters and setters: two int counts that start at 0, and
 * a work time kept as an unparsed String that is null until set.
 */
package com.valdatro.magician.bean;

public class UncompleteTopBean {
    private int uncheck_num;// 未审核数量
    private int check_num;// 已审核数量
    private String work_time;// 上班时间

    public int getUncheck_num() {
        return uncheck_num;
    }

    public void setUncheck_num(int uncheck_num) {
        this.uncheck_num = uncheck_num;
    }

    public int getCheck_num() {
        return check_num;
    }

    public void setCheck_num(int check_num) {
        this.check_num = check_num;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
