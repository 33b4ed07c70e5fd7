/*
 * Bundles four strings, account_no, bed_no, hand_card_no and room_no, with a list of TechInfoItem
 * entries. Each TechInfoItem carries its own room_no, and nothing here keeps it equal to this
 * object's room_no.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class TechInfo {
    private String account_no;
    private String bed_no;
    private String hand_card_no;
    private String room_no;

    /**
     * Typed as a concrete ArrayList and returned as the same reference, so callers can add or
     * remove entries in place; null until set.
     */
    private ArrayList<TechInfoItem> bill_item_list;

    public String getAccount_no() {
        return account_no;
    }

    public String getBed_no() {
        return bed_no;
    }

    public ArrayList<TechInfoItem> getBill_item_list() {
        return bill_item_list;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public void setBill_item_list(ArrayList<TechInfoItem> bill_item_list) {
        this.bill_item_list = bill_item_list;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

}
