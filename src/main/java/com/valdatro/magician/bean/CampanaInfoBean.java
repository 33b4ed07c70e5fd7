/*
 * Mutable holder of ten values about a project item and a technician, with one getter and setter
 * per field. No setter validates or converts its input.
 */
package com.valdatro.magician.bean;

public class CampanaInfoBean {
    private String tech_num;
    private String tech_card;
    private String proj_name;
    /**
     * bill_item_id is an int while new_bill_item_id is a String, so comparing the two needs a
     * conversion; an unset int reads 0 and an unset String reads null.
     */
    private int bill_item_id;
    private String new_bill_item_id;
    /**
     * proj_time and ordersex are kept as raw strings, and no parsing or format check happens in
     * this class.
     */
    private String proj_time;
    private String ordersex;
    /**
     * services_kind and campana_state are plain ints; no set of allowed values is enforced here,
     * so callers decide what each number means.
     */
    private int services_kind;
    private String leveltitle;
    private int campana_state;

    public int getBill_item_id() {
        return bill_item_id;
    }

    public int getCampana_state() {
        return campana_state;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public String getNew_bill_item_id() {
        return new_bill_item_id;
    }

    public String getOrdersex() {
        return ordersex;
    }

    public String getProj_name() {
        return proj_name;
    }

    public String getProj_time() {
        return proj_time;
    }

    public int getServices_kind() {
        return services_kind;
    }

    public String getTech_card() {
        return tech_card;
    }

    public String getTech_num() {
        return tech_num;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setCampana_state(int campana_state) {
        this.campana_state = campana_state;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setNew_bill_item_id(String new_bill_item_id) {
        this.new_bill_item_id = new_bill_item_id;
    }

    public void setOrdersex(String ordersex) {
        this.ordersex = ordersex;
    }

    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }

    public void setProj_time(String proj_time) {
        this.proj_time = proj_time;
    }

    public void setServices_kind(int services_kind) {
        this.services_kind = services_kind;
    }

    public void setTech_card(String tech_card) {
        this.tech_card = tech_card;
    }

    public void setTech_num(String tech_num) {
        this.tech_num = tech_num;
    }
}
