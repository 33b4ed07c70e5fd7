/*
 * Maps the list of payment types offered for an order. Each entry gives a price, a converted real
 * price, an exchange rate, a currency symbol and an optional payment URL. The outer class only
 * holds the list, and each PayTypeInfosBean is a flat record with no logic. Field names spell the
 * sample's JSON keys exactly, capitals included.
 */
package com.valdatro.magician.info;

import java.util.List;

public class PayTypeListInfo {


    /**
     * PayTypeInfos : [{"PayTypeID":65,"PayTypeTitle":"人民币现金","PayPrice":602,"RealPrice":602,"PayUrl":"","PayTypeTips":0,"OrderLCardID":150042,"Rate":1,"Symbol":"￥","MoneyTitle":"人民币现金支付"},{"PayTypeID":64,"PayTypeTitle":"伦敦pounds #","PayPrice":602,"RealPrice":47.89,"PayUrl":"","PayTypeTips":0,"OrderLCardID":150042,"Rate":12.57,"Symbol":"Euro","MoneyTitle":"Sterling pound"},{"PayTypeID":44,"PayTypeTitle":"支付宝国际","PayPrice":602,"RealPrice":95.52,"PayUrl":"...","PayTypeTips":1,"OrderLCardID":150042,"Rate":6.3028,"Symbol":"RMB","MoneyTitle":"人民币"},{"PayTypeID":21,"PayTypeTitle":"西联keywin","PayPrice":602,"RealPrice":66,"PayUrl":"","PayTypeTips":0,"OrderLCardID":150042,"Rate":9.3554,"Symbol":"RMB","MoneyTitle":"西联人民币"},{"PayTypeID":20,"PayTypeTitle":"联合支付国际","PayPrice":602,"RealPrice":95.52,"PayUrl":"...","PayTypeTips":0,"OrderLCardID":150042,"Rate":6.3028,"Symbol":"RMB","MoneyTitle":"人民币"}]
     */

    private List<PayTypeInfosBean> PayTypeInfos;

    /**
     * Returns the stored list reference itself, which is null until set, so callers share it with
     * this object.
     */
    public List<PayTypeInfosBean> getPayTypeInfos() {
        return PayTypeInfos;
    }

    public void setPayTypeInfos(List<PayTypeInfosBean> PayTypeInfos) {
        this.PayTypeInfos = PayTypeInfos;
    }

    /**
     * One payment option. In the sample entry with Rate 1, RealPrice equals PayPrice at 602, while
     * entries with other rates show a smaller RealPrice. Nothing here computes RealPrice; it is
     * only stored.
     */
    public static class PayTypeInfosBean {
        /**
         * PayTypeID : 65
         * PayTypeTitle : 人民币现金
         * PayPrice : 602
         * RealPrice : 602
         * PayUrl :
         * PayTypeTips : 0
         * OrderLCardID : 150042
         * Rate : 1
         * Symbol : ￥
         * MoneyTitle : 人民币现金支付
         */

        private int PayTypeID;
        private String PayTypeTitle;
        /**
         * Prices and rate are floats, so amounts like 95.52 are kept as the nearest float value,
         * not as exact decimals.
         */
        private float PayPrice;
        private float RealPrice;
        /**
         * The sample gives an empty string, not null, for payment types without a URL, so a caller
         * testing for absence must handle both.
         */
        private String PayUrl;
        private int PayTypeTips;
        /**
         * In the sample every entry carries the same OrderLCardID, 150042.
         */
        private int OrderLCardID;
        private float Rate;
        private String Symbol;
        private String MoneyTitle;

        public int getPayTypeID() {
            return PayTypeID;
        }

        public void setPayTypeID(int PayTypeID) {
            this.PayTypeID = PayTypeID;
        }

        public String getPayTypeTitle() {
            return PayTypeTitle;
        }

        public void setPayTypeTitle(String PayTypeTitle) {
            this.PayTypeTitle = PayTypeTitle;
        }

        public float getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(float PayPrice) {
            this.PayPrice = PayPrice;
        }

        public float getRealPrice() {
            return RealPrice;
        }

        public void setRealPrice(float RealPrice) {
            this.RealPrice = RealPrice;
        }

        public String getPayUrl() {
            return PayUrl;
        }

        public void setPayUrl(String PayUrl) {
            this.PayUrl = PayUrl;
        }

        public int getPayTypeTips() {
            return PayTypeTips;
        }

        public void setPayTypeTips(int PayTypeTips) {
            this.PayTypeTips = PayTypeTips;
        }

        public int getOrderLCardID() {
            return OrderLCardID;
        }

        public void setOrderLCardID(int OrderLCardID) {
            this.OrderLCardID = OrderLCardID;
        }

        public float getRate() {
            return Rate;
        }

        public void setRate(float Rate) {
            this.Rate = Rate;
        }

        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String Symbol) {
            this.Symbol = Symbol;
        }

        public String getMoneyTitle() {
            return MoneyTitle;
        }

        public void setMoneyTitle(String MoneyTitle) {
            this.MoneyTitle = MoneyTitle;
        }
    }
}
