/*
 * Holds one search result as plain mutable state: seven scalar values, all strings except the int
 * hand_card_type, plus a list of TechListBean entries. Each setter stores its argument and each
 * getter returns the stored value or reference unchanged, with no validation, copying or
 * conversion.
 */
package com.valdatro.magician.info;

import com.valdatro.magician.bean.TechListBean;

import java.util.List;

public class SearchCardNewInfo {
    private String hand_card_No;
    private int hand_card_type;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs a parse by the caller,
     * which must handle a null or non-numeric value.
     */
    private String needpayprice;
    private String position;
    private String room_no;
    private String seat_no;
    private String send_hand_card_time;

    public String getHand_card_No() {
        return hand_card_No;
    }

    public int getHand_card_type() {
        return hand_card_type;
    }

    public String getNeedpayprice() {
        return needpayprice;
    }

    public String getPosition() {
        return position;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public String getSend_hand_card_time() {
        return send_hand_card_time;
    }

    public List<TechListBean> getTechlist() {
        return techlist;
    }

    public void setHand_card_No(String hand_card_No) {
        this.hand_card_No = hand_card_No;
    }

    public void setHand_card_type(int hand_card_type) {
        this.hand_card_type = hand_card_type;
    }

    public void setNeedpayprice(String needpayprice) {
        this.needpayprice = needpayprice;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public void setSend_hand_card_time(String send_hand_card_time) {
        this.send_hand_card_time = send_hand_card_time;
    }

    public void setTechlist(List<TechListBean> techlist) {
        this.techlist = techlist;
    }

    /**
     * Declared after the accessors that use it; in Java a field's position does not affect access,
     * so getTechlist and setTechlist above work on this field, which stays null until set.
     */
    private List<TechListBean> techlist;


}
