/*
 * Holds one entry of a clock record: the card, project, position and clock type, plus its order,
 * plan, start, end, stop, cancel and remaining times. Every time and the is_add flag are kept as
 * raw Strings, with no parsing or format check. Only clock_num and status are numbers.
 */
package com.valdatro.magician.bean;

public class ClockRecordItemBean {

    /**
     * Each time field stores whatever text it is given. Comparing or doing arithmetic on these
     * values means parsing them somewhere else first.
     */
    private String cancel_time;
    private String card_num;
    private String downclock_time;
    private String endclock_time;
    private String upclock_time;
    private String plan_time;
    private String clock_type;
    /**
     * Kept as a String, not a boolean, so any value the source sends is stored as is, including
     * null.
     */
    private String is_add;
    private String order_time;
    private String position;
    private String proj_name;
    private String remaind_time;
    /**
     * These two ints default to 0 when never set, so an unset value looks the same as an explicit
     * zero.
     */
    private int clock_num;
    private int status;

    /**
     * The getters and setters below are in alphabetical order, not field order. Each one reads or
     * writes one field directly with no conversion.
     */
    public String getCancel_time() {
        return cancel_time;
    }

    public String getCard_num() {
        return card_num;
    }

    public int getClock_num() {
        return clock_num;
    }

    public String getClock_type() {
        return clock_type;
    }

    public String getDownclock_time() {
        return downclock_time;
    }

    public String getEndclock_time() {
        return endclock_time;
    }

    public String getIs_add() {
        return is_add;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public String getPosition() {
        return position;
    }

    public String getProj_name() {
        return proj_name;
    }

    public String getRemaind_time() {
        return remaind_time;
    }

    public int getStatus() {
        return status;
    }

    public String getUpclock_time() {
        return upclock_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public void setClock_num(int clock_num) {
        this.clock_num = clock_num;
    }

    public void setClock_type(String clock_type) {
        this.clock_type = clock_type;
    }

    public void setDownclock_time(String downclock_time) {
        this.downclock_time = downclock_time;
    }

    public void setEndclock_time(String endclock_time) {
        this.endclock_time = endclock_time;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public void setRemaind_time(String remaind_time) {
        this.remaind_time = remaind_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpclock_time(String upclock_time) {
        this.upclock_time = upclock_time;
    }
}
