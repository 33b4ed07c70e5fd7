/*
 * Holds one unpaid bill: its date, bill number and hand-card number, a list of
 * UnpaiedOrderDetailsBean lines, an item count and four money amounts, as plain fields with
 * getters and setters. The bean computes nothing. consumption_project_count is stored apart from
 * the list and is not checked against its size, and no amount is derived from the others.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

/**
 *  功能描述: 未付款单数据结构
 **/
public class UnpaiedOrderBaseBean {
    private String consumption_date;
    private String consumption_no;// 单据号
    private String hand_card_no;// 手牌号
    /**
     * The list reference is handed out and taken in unchanged, and is null until set.
     */
    private ArrayList<UnpaiedOrderDetailsBean> consumption_list;
    private int consumption_project_count;// 未付款单的项目项数
    /**
     * The four amounts are float, so most decimal values are held only approximately: 0.1f is
     * stored as about 0.100000001, and sums of such amounts may not exactly equal a decimal total.
     */
    private float consumption_total_money;// 总消费
    private float discount_money;// 优惠
    private float settle_money;// 结算
    private float deposit_money;// 已付

    public String getConsumption_date() {
        return consumption_date;
    }

    public void setConsumption_date(String consumption_date) {
        this.consumption_date = consumption_date;
    }

    public String getConsumption_no() {
        return consumption_no;
    }

    public void setConsumption_no(String consumption_no) {
        this.consumption_no = consumption_no;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public ArrayList<UnpaiedOrderDetailsBean> getConsumption_list() {
        return consumption_list;
    }

    public void setConsumption_list(ArrayList<UnpaiedOrderDetailsBean> consumption_list) {
        this.consumption_list = consumption_list;
    }

    public int getConsumption_project_count() {
        return consumption_project_count;
    }

    public void setConsumption_project_count(int consumption_project_count) {
        this.consumption_project_count = consumption_project_count;
    }

    public float getConsumption_total_money() {
        return consumption_total_money;
    }

    public void setConsumption_total_money(float consumption_total_money) {
        this.consumption_total_money = consumption_total_money;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public float getSettle_money() {
        return settle_money;
    }

    public void setSettle_money(float settle_money) {
        this.settle_money = settle_money;
    }

    public float getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(float deposit_money) {
        this.deposit_money = deposit_money;
    }


}
