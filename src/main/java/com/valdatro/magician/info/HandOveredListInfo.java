/*
 * Holds a list of earlier handover entries, each a HandoverlistBean with a time string, two money
 * amounts, ids, and an admin code and name. All members are plain fields with getters and setters;
 * nothing is computed or checked.
 */
package com.valdatro.magician.info;

import java.util.List;

public class HandOveredListInfo {

    /**
     * Stored and returned by reference as a List; it is null until set, not empty.
     */
    private List<HandoverlistBean> handoverlist;

    public List<HandoverlistBean> getHandoverlist() {
        return handoverlist;
    }

    public void setHandoverlist(List<HandoverlistBean> handoverlist) {
        this.handoverlist = handoverlist;
    }

    /**
     * Entry type; it is not Parcelable, and being static it can be made without an outer instance.
     */
    public static class HandoverlistBean {
        private String AddTime;
        /**
         * Amounts are double and default to 0.0; no method relates EndCashPrice to
         * ScheduReturnPrice.
         */
        private double EndCashPrice;
        private double ScheduReturnPrice;
        private int HandOverID;
        private int ShopID;
        private String ToAdminCode;
        private String ToAdminName;

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public double getEndCashPrice() {
            return EndCashPrice;
        }

        public void setEndCashPrice(double EndCashPrice) {
            this.EndCashPrice = EndCashPrice;
        }

        public double getScheduReturnPrice() {
            return ScheduReturnPrice;
        }

        public void setScheduReturnPrice(double ScheduReturnPrice) {
            this.ScheduReturnPrice = ScheduReturnPrice;
        }

        public int getHandOverID() {
            return HandOverID;
        }

        public void setHandOverID(int HandOverID) {
            this.HandOverID = HandOverID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getToAdminCode() {
            return ToAdminCode;
        }

        public void setToAdminCode(String ToAdminCode) {
            this.ToAdminCode = ToAdminCode;
        }

        public String getToAdminName() {
            return ToAdminName;
        }

        public void setToAdminName(String ToAdminName) {
            this.ToAdminName = ToAdminName;
        }
    }
}
