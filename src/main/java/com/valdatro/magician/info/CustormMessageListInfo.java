/*
 * Holds one customer message row as the server lists it: the hand card it belongs to, its text and
 * its time. Each value is a plain string behind a getter and setter, with no parsing or checks.
 */
package com.valdatro.magician.info;

/**
 * A customer message as the server lists it: hand card, text and time.
 */
public class CustormMessageListInfo {

    /**
     * Kept as a String, not a number, exactly as the server sends it.
     */
    private String hand_card_no;
    private String message_content;
    private String message_time;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_time() {
        return message_time;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }
}
