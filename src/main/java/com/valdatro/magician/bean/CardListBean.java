/*
 * Holds one page of hand-card results with paging totals, per-status counts and a per-type
 * breakdown; it only stores and returns what is set.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class CardListBean {

    /**
     * Paging totals; both stay 0 until set.
     */
    private int totle_page;
    private int totle_num;
    /**
     * The total and the unused, used and close counts are stored side by side; nothing here checks
     * that the three status counts add up to hand_card_count.
     */
    private int hand_card_count;
    private int unused_count;
    private int used_count;
    private int close_count;

    /**
     * Lists are kept by reference: the setter stores the caller's list and the getter returns that
     * same object, so a change made through either side shows in both; both are null until set.
     */
    private ArrayList<CardBean> result_list;

    private ArrayList<CardTypeBean> hand_card_type_list;

    public ArrayList<CardTypeBean> getHand_card_type_list() {
        return hand_card_type_list;
    }

    public void setHand_card_type_list(ArrayList<CardTypeBean> hand_card_type_list) {
        this.hand_card_type_list = hand_card_type_list;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
    }

    public int getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public int getHand_card_count() {
        return hand_card_count;
    }

    public void setHand_card_count(int hand_card_count) {
        this.hand_card_count = hand_card_count;
    }

    public int getUnused_count() {
        return unused_count;
    }

    public void setUnused_count(int unused_count) {
        this.unused_count = unused_count;
    }

    public int getUsed_count() {
        return used_count;
    }

    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

    public int getClose_count() {
        return close_count;
    }

    public void setClose_count(int close_count) {
        this.close_count = close_count;
    }

    public ArrayList<CardBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<CardBean> result_list) {
        this.result_list = result_list;
    }


    @Override
    public String toString() {
        // Prints only result_list, relying on each CardBean's own toString; the counts and the
        // type list are left out.
        return "CardListBean{" +
                "result_list=" + result_list +
                '}';
    }
}
