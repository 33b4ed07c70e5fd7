/*
 * Holds a card's id, number, content text, check flag and a list of RefundInfo.RefundItem entries.
 * The number is read and written through getCardNo and setCardNo, although the field itself is
 * named cardNO.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.RefundInfo;

import java.util.ArrayList;

public class RefundCardBean {
    private int cardId;
    private String cardNO;
    private String content;
    private boolean isCheck;
    private ArrayList<RefundInfo.RefundItem> payTypeList;

    /**
     * Leaves every field at its default: 0, null and false.
     */
    public RefundCardBean(){

    }

    public int getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNO;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<RefundInfo.RefundItem> getPayTypeList() {
        return payTypeList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNO) {
        this.cardNO = cardNO;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }


    public void setContent(String Content) {
        this.content = Content;
    }

    public void setPayTypeList(ArrayList<RefundInfo.RefundItem> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Sets only the number, content and check flag. cardId stays 0 and payTypeList stays null
     * until their setters run.
     */
    public RefundCardBean(String cardNO, String content, boolean isCheck) {
        this.cardNO = cardNO;
        this.content = content;
        this.isCheck = isCheck;
    }
}
