/*
 * Describes a refund against one record identified by OrderLCardID and LCardCode, with PayList
 * giving one RefundItem per payment type. PayList is null until set, and the setter keeps the
 * caller's list reference.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class RefundInfo {

    private int OrderLCardID;
    private String LCardCode;
    /**
     * Declared without an access modifier, so other classes in this package can read or replace
     * the list directly without the accessors.
     */
    ArrayList<RefundItem> PayList;

    public int getOrderLCardID() {
        return OrderLCardID;
    }

    public void setOrderLCardID(int OrderLCardID) {
        this.OrderLCardID = OrderLCardID;
    }

    public String getLCardCode() {
        return LCardCode;
    }

    public void setLCardCode(String LCardCode) {
        this.LCardCode = LCardCode;
    }

    public ArrayList<RefundItem> getPayList() {
        return PayList;
    }

    public void setPayList(ArrayList<RefundItem> PayList) {
        this.PayList = PayList;
    }


    public static class RefundItem {

        private String Title;
        private int PayTypeID;
        /**
         * RestPrice is a float while Rate is a double; a float copied into Rate widens exactly, so
         * 0.1f becomes 0.10000000149011612 rather than 0.1.
         */
        private float RestPrice;
        private double Rate;
        private String Symbol;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getPayTypeID() {
            return PayTypeID;
        }

        public void setPayTypeID(int PayTypeID) {
            this.PayTypeID = PayTypeID;
        }

        public float getRestPrice() {
            return RestPrice;
        }

        public void setRestPrice(float RestPrice) {
            this.RestPrice = RestPrice;
        }

        public double getRate() {
            return Rate;
        }

        public void setRate(double Rate) {
            this.Rate = Rate;
        }

        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String Symbol) {
            this.Symbol = Symbol;
        }
    }


}
