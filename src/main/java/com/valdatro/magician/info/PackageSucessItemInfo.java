/*
 * Holds a single hand card number string for a successful package item, with a plain getter and
 * setter.
 */
package com.valdatro.magician.info;

public class PackageSucessItemInfo {
    private String hand_card_no;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }
}
