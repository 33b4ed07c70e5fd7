/*
 * Holds a string code and a list of MessageItemInfo through plain accessors. The list is typed as
 * the concrete ArrayList, so the setter accepts only an ArrayList and not any List, and it stays
 * null until set.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

/**
 * 手牌消息列表实体类
 */
public class CustomerMessageInfo {

    private String hand_card_no;

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public ArrayList<MessageItemInfo> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(ArrayList<MessageItemInfo> message_list) {
        this.message_list = message_list;
    }

    private ArrayList<MessageItemInfo> message_list;
}
