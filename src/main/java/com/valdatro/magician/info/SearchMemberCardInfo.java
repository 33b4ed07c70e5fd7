/*
 * Carries a member-card lookup result: two boolean flags, a loosely typed DebugInfo value and a
 * list of ItemsBean entries, one per card. Each ItemsBean holds a double balance, several int
 * counts and ids, and strings, with plain setters and getters. Nothing checks the flags against
 * the items, and the list is stored and returned as the same reference, so changes made through
 * the returned list show in this object.
 */
package com.valdatro.magician.info;

import java.util.List;

public class SearchMemberCardInfo {
    /**
     * Typed as Object so any value, including null, fits; a reader must check its runtime type
     * before casting.
     */
    private Object DebugInfo;
    private boolean IsDiscount;
    private boolean IsUCardPrice;
    private List<ItemsBean> Items;

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    /**
     * The getter adds the "is" prefix to a field already named IsDiscount, so under JavaBeans
     * naming the property is "isDiscount", not "discount".
     */
    public boolean isIsDiscount() {
        return IsDiscount;
    }

    public boolean isIsUCardPrice() {
        return IsUCardPrice;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }

    public void setIsDiscount(boolean IsDiscount) {
        this.IsDiscount = IsDiscount;
    }

    public void setIsUCardPrice(boolean IsUCardPrice) {
        this.IsUCardPrice = IsUCardPrice;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    public static class ItemsBean {
        /**
         * Held as a double, so amounts with decimal fractions may not be stored exactly, and
         * summing many balances can show rounding drift in the last digits.
         */
        private double balance;
        private int card_model;
        private String card_no;
        private String card_type;
        /**
         * An int rather than a boolean, so any int value is accepted and stored as given,
         * defaulting to 0.
         */
        private int is_pwd;
        private int member_id;
        private String mobile;
        private int realshopid;
        private int remaintimes;
        private int score;

        public double getBalance() {
            return balance;
        }

        public int getCard_model() {
            return card_model;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getCard_type() {
            return card_type;
        }

        public int getIs_pwd() {
            return is_pwd;
        }

        public int getMember_id() {
            return member_id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRealshopid() {
            return realshopid;
        }

        public int getRemaintimes() {
            return remaintimes;
        }

        public int getScore() {
            return score;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setCard_model(int card_model) {
            this.card_model = card_model;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public void setIs_pwd(int is_pwd) {
            this.is_pwd = is_pwd;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRealshopid(int realshopid) {
            this.realshopid = realshopid;
        }

        public void setRemaintimes(int remaintimes) {
            this.remaintimes = remaintimes;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
