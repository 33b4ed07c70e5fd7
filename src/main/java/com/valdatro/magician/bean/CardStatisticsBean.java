/*
 * Holds hand-card totals by status, a list of NewCardBean results and a list of CardTypeBean
 * entries. It is shaped like CardListBean but has no paging totals, and result_list holds a
 * different element type.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class CardStatisticsBean {

    private int hand_card_count;
    private int unused_count;
    private int used_count;
    private int close_count;
    /**
     * Both lists are kept by reference and are null until set; the getters return the same objects
     * the setters received.
     */
    private ArrayList<NewCardBean> result_list;
    private ArrayList<CardTypeBean> list;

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

    public ArrayList<NewCardBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<NewCardBean> result_list) {
        this.result_list = result_list;
    }

    public ArrayList<CardTypeBean> getList() {
        return list;
    }

    public void setList(ArrayList<CardTypeBean> list) {
        this.list = list;
    }
}
