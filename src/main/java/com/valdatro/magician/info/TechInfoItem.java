/*
 * Holds one bill item: an int bill_item_id and a string new_bill_item_id, names, a register date,
 * a room number, a time, a technician id and number, and two int codes, services_kind and way.
 * Every member is a private field with a getter and a setter that pass values through unchanged,
 * so dates and times stay as the strings set and callers must parse them.
 */
package com.valdatro.magician.info;

public class TechInfoItem {
    private int bill_item_id;
    private String leveltitle;
    /**
     * A string kept beside the int bill_item_id; the class derives neither from the other, so the
     * two can differ or be set independently.
     */
    private String new_bill_item_id;
    private String register_date;
    private String room_no;
    private String service_name;
    private int services_kind;
    /**
     * Text here, while SearchRoomInfo.DataBean keeps servicetime as an int, so values moved
     * between the two need a conversion.
     */
    private String servicetime;
    private String tech_type_name;
    private int technician_id;
    private String technician_no;
    /**
     * An int code with no allowed range checked; 0 is both the default and a value a caller could
     * set.
     */
    private int way;

    public int getBill_item_id() {
        return bill_item_id;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public String getNew_bill_item_id() {
        return new_bill_item_id;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getService_name() {
        return service_name;
    }

    public int getServices_kind() {
        return services_kind;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getTech_type_name() {
        return tech_type_name;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getWay() {
        return way;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setNew_bill_item_id(String new_bill_item_id) {
        this.new_bill_item_id = new_bill_item_id;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setServices_kind(int services_kind) {
        this.services_kind = services_kind;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setTech_type_name(String tech_type_name) {
        this.tech_type_name = tech_type_name;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
