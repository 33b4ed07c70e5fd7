package com.valdatro.magician.info;

import java.util.List;

/**
 * Cards combined with a hand card (their card codes).
 */
public class ConbinTogetherCardListInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String cardcode;

        public String getCardcode() {
            return cardcode;
        }

        public void setCardcode(String cardcode) {
            this.cardcode = cardcode;
        }
    }
}
