/*
 * A flat record for one list item: card and room numbers, bill item ids, dates and several coded
 * int and String fields. Each field is reached through one getter and one setter with no logic
 * between them.
 */
package com.valdatro.magician.info;

public class CampanaListItemInfo {

    private String hand_card_no;
    /**
     * bill_item_id is an int while new_bill_item_id is a String. They are separate fields, so
     * setting one never updates the other.
     */
    private int bill_item_id;
    private String new_bill_item_id;
    private String ordersex;
    private String room_no;
    /**
     * services_kind and status_way default to 0 when never set, which reads the same as an
     * explicit 0. Any int is accepted.
     */
    private int services_kind;
    private String leveltitle;
    /**
     * register_date is plain text, and nothing parses or validates it here. The same applies to
     * ordersex and commodity_type.
     */
    private String register_date;
    private String commodity_type;
    private int status_way;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public int getBill_item_id() {
        return bill_item_id;
    }

    public String getOrdersex() {
        return ordersex;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getServices_kind() {
        return services_kind;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getCommodity_type() {
        return commodity_type;
    }


    public int getStatus_way() {
        return status_way;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setBill_item_id(int bill_item_id) {
        this.bill_item_id = bill_item_id;
    }

    public void setOrdersex(String ordersex) {
        this.ordersex = ordersex;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setServices_kind(int services_kind) {
        this.services_kind = services_kind;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setCommodity_type(String commodity_type) {
        this.commodity_type = commodity_type;
    }

    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }

    public String getNew_bill_item_id() {
        return new_bill_item_id;
    }

    public void setNew_bill_item_id(String new_bill_item_id) {
        this.new_bill_item_id = new_bill_item_id;
    }
}
