/*
 * Plain holder of six int counters, a list of NewCardBean results and a list of CardTypeBean
 * entries, each behind a getter and setter with no other logic. Nothing in the class ties the
 * counters to each other or to the list sizes; each keeps only the value it was given.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class NewCardListBean  {

    private int totle_num;
    private int totle_page;
    private int hand_card_count;
    private int unused_count;
    private int used_count;
    private int close_count;

    public int getTotle_num() {
        return totle_num;
    }

    public void setTotle_num(int totle_num) {
        this.totle_num = totle_num;
    }

    public int getTotle_page() {
        return totle_page;
    }

    public void setTotle_page(int totle_page) {
        this.totle_page = totle_page;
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

    /**
     * Null until setResult_list is called; the getter returns the stored list itself, so changes
     * made through it are seen by every holder of this bean.
     */
    private ArrayList<NewCardBean> result_list;

    public ArrayList<CardTypeBean> getHand_card_type_list() {
        return hand_card_type_list;
    }

    public void setHand_card_type_list(ArrayList<CardTypeBean> hand_card_type_list) {
        this.hand_card_type_list = hand_card_type_list;
    }

    private ArrayList<CardTypeBean> hand_card_type_list;

    public ArrayList<NewCardBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(ArrayList<NewCardBean> result_list) {
        this.result_list = result_list;
    }




}
