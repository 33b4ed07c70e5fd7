package com.valdatro.magician.info;

import java.util.List;

/**
 * Cards combined with a hand card that can be split off (their numbers).
 */
public class ResolutionTogetherCardListInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String hand_card_no;

        public String getHand_card_no() {
            return hand_card_no;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }
    }
}
