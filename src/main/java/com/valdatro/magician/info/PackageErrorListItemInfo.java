/*
 * Plain mutable holder that pairs an error message string with a hand card number; both fields
 * start null, and each setter simply overwrites its field.
 */
package com.valdatro.magician.info;

public class PackageErrorListItemInfo {
    private String errormssage;
    private String hand_card_no;

    public String getErrormssage() {
        return errormssage;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setErrormssage(String errormssage) {
        this.errormssage = errormssage;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }
}
