/*
 * Groups one consumption record: a list of CardConsumpBeanInfo lines plus money totals, a count, a
 * card number and message fields, all behind plain getters and setters. No method computes a
 * total, count or settlement from the list, so each figure is whatever the caller set and may
 * disagree with the lines. Ints default to 0, floats to 0.0f, and the Strings and the list to null
 * until set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class CardConsumptionInfo {

    private String message;
    private float settle_money;
    private float fee;
    private int showmessage;
    private int order_hand_card_id;
    private float discount_money;
    private String consumption_no;
    /**
     * consumption_project_count is stored on its own rather than read from
     * consumption_list.size(), so replacing or editing the list leaves the count unchanged.
     */
    private int consumption_project_count;
    private String hand_card_no;
    private float consumption_total_money;
    private float deposit_money;
    private String consumption_date;
    /**
     * The getter returns and the setter stores this very list reference, so adding to or clearing
     * the returned list changes this object, and a caller must check for null before iterating.
     */
    private List<CardConsumpBeanInfo> consumption_list;

    public String getConsumption_date() {
        return consumption_date;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    public List<CardConsumpBeanInfo> getConsumption_list() {
        return consumption_list;
    }

    public void setConsumption_list(List<CardConsumpBeanInfo> consumption_list) {
        this.consumption_list = consumption_list;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    /**
     * consumption_total_money, settle_money, discount_money, deposit_money and fee are independent
     * floats; for instance, setting discount_money to 10 leaves settle_money as it was.
     */
    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getOrder_hand_card_id() {
        return order_hand_card_id;
    }

    public void setOrder_hand_card_id(int order_hand_card_id) {
        this.order_hand_card_id = order_hand_card_id;
    }

    public float getSettle_money() {
        return settle_money;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }

    public int getShowmessage() {
        return showmessage;
    }

    public void setShowmessage(int showmessage) {
        this.showmessage = showmessage;
    }
}
