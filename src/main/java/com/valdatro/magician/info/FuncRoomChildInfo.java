/*
 * Links a hand card number to a commodity name, a room number and an integer function type id. All
 * four values are set and read independently, with no checks.
 */
package com.valdatro.magician.info;

public class FuncRoomChildInfo {

    private String hand_card_no;
    private String commodity_name;
    private String room_no;
    /**
     * Unset, this is 0, which cannot be told apart from an explicit 0.
     */
    private int fun_type_id;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getFun_type_id() {
        return fun_type_id;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setFun_type_id(int fun_type_id) {
        this.fun_type_id=fun_type_id;
    }
}
