package com.valdatro.magician.bean;

/**
 * Totals of the completed production list: order count and the working time span.
 */
public class CompletedTopBean {

    private int totol_order_num;
    private String work_time;

    public int getTotol_order_num() {
        return totol_order_num;
    }

    public void setTotol_order_num(int totol_order_num) {
        this.totol_order_num = totol_order_num;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
