/*
 * Carries one appointment's details as a Serializable value, with one getter and one setter per
 * field and no logic between them. Field names use underscores, but Room_no and Remark start with
 * a capital letter while their accessors are getRoom_no and getRemark. Any tool that maps by field
 * name therefore sees the capitalised names. Times are plain strings and ids and counts are ints,
 * so an unset numeric field reads as 0 rather than null.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, so serializing an instance writes all of them, the customer
 * name and telephone included, without needing any custom handling.
 */
public class AppointInfoBean implements Serializable {
    private String add_time;
    private String arrivals_time;
    private String begin_time;
    private String cancel_admincode;
    private String cancel_time;
    private String complete_time;
    private String create_by;// 预约管理员id
    private String customer_name;
    private String customer_telephone;
    /**
     * duration and keep_minute are separate ints, and nothing in this class keeps them consistent
     * with each other or with begin_time.
     */
    private int duration;
    private int keep_minute;
    private int order_id;
    private int people_num;
    private int room_type_id;
    private int type;
    private String room_type_name;
    private String Room_no;
    private String Remark;
    /**
     * status_code and type are raw ints with no constants defined here, so their meaning depends
     * entirely on the code that fills and reads them.
     */
    private int status_code;// 状态
    private String technician_no;

    public String getAdd_time() {
        return add_time;
    }

    public String getArrivals_time() {
        return arrivals_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getCancel_admincode() {
        return cancel_admincode;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public int getDuration() {
        return duration;
    }

    public int getKeep_minute() {
        return keep_minute;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPeople_num() {
        return people_num;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRoom_no() {
        return Room_no;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getType() {
        return type;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setArrivals_time(String arrivals_time) {
        this.arrivals_time = arrivals_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setCancel_admincode(String cancel_admincode) {
        this.cancel_admincode = cancel_admincode;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setKeep_minute(int keep_minute) {
        this.keep_minute = keep_minute;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public void setRemark(String remark) {
        // The parameter is lower-case and the field is capitalised, so a plain assignment reaches
        // the field without needing this.
        Remark = remark;
    }

    public void setRoom_no(String roomNo) {
        // The roomNo parameter differs from the Room_no field name, so the assignment needs no
        // this qualifier.
        Room_no = roomNo;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setType(int type) {
        this.type = type;
    }

}
