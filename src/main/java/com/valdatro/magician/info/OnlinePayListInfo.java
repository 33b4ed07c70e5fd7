/*
 * Carries a list of online-payment order rows. The outer class only wraps the list, and each row's
 * fields live in the nested OnlinePayPayOrderListBean. Every accessor reads or writes one field
 * directly, with no validation, copying or derived values. A caller fills a row through its
 * setters, attaches rows through setOnlinePayPayOrderList, and reads them back through the
 * getters. Unset object fields stay null and unset numeric fields stay 0. The getters and setters
 * are the only logic, so callers carry any rule about which combinations of pay state, type and
 * way are valid.
 */
package com.valdatro.magician.info;

import java.util.List;

public class OnlinePayListInfo {

    /**
     * The setter keeps the caller's list reference, and the getter returns that same reference.
     * Changes made to the list after setting are therefore visible here. The field is null until
     * set, so callers must check it before iterating.
     */
    private List<OnlinePayPayOrderListBean> OnlinePayPayOrderList;

    public List<OnlinePayPayOrderListBean> getOnlinePayPayOrderList() {
        return OnlinePayPayOrderList;
    }

    public void setOnlinePayPayOrderList(List<OnlinePayPayOrderListBean> OnlinePayPayOrderList) {
        this.OnlinePayPayOrderList = OnlinePayPayOrderList;
    }

    /**
     * One payment row. It is static, so rows can be created without an outer instance. Date and
     * time are kept as two separate Strings, and nothing here parses them or checks their format.
     */
    public static class OnlinePayPayOrderListBean {
        private String AddDate;
        private String AddTime;
        private String AdminCode;
        private int AdminID;
        private int ID;
        private int LocalID;
        private int MerchantID;
        private int Num;
        private String OrderNo;
        private String OrderTitle;
        /**
         * Declared as Object, so it can hold a value of any type. A reader must check its runtime
         * type before casting, because a wrong cast throws ClassCastException.
         */
        private Object PayChannelType;
        /**
         * Held as a double, so decimal amounts are approximate. For example, adding 0.1 and 0.2
         * gives 0.30000000000000004. Totals built from several rows should be rounded before they
         * are compared or shown.
         */
        private double PayMoneys;
        private String PayNumber;
        private int PayOrderType;
        private int PayState;
        private int PayTypeID;
        private int PayTypeTips;
        private String PayTypeTitle;
        private int PayWay;
        /**
         * An int, unlike the double PayMoneys, so only whole amounts fit here. A value such as
         * 12.5 cannot be stored in this field as is.
         */
        private int ReturnMoneys;
        private int ShopID;
        private int ThirdParthID;
        private String ThirdParthOrderID;


        public String getAddDate() {
            return AddDate;
        }

        public String getAddTime() {
            return AddTime;
        }

        public String getAdminCode() {
            return AdminCode;
        }

        public int getAdminID() {
            return AdminID;
        }

        public int getID() {
            return ID;
        }

        public int getLocalID() {
            return LocalID;
        }

        public int getMerchantID() {
            return MerchantID;
        }

        public int getNum() {
            return Num;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderTitle() {
            return OrderTitle;
        }

        /**
         * Returns the stored object unchanged. The same runtime-type check applies to the result
         * before any cast.
         */
        public Object getPayChannelType() {
            return PayChannelType;
        }

        public double getPayMoneys() {
            return PayMoneys;
        }

        public String getPayNumber() {
            return PayNumber;
        }

        public int getPayOrderType() {
            return PayOrderType;
        }

        public int getPayState() {
            return PayState;
        }

        public int getPayTypeID() {
            return PayTypeID;
        }

        public int getPayTypeTips() {
            return PayTypeTips;
        }

        public String getPayTypeTitle() {
            return PayTypeTitle;
        }

        public int getPayWay() {
            return PayWay;
        }

        public int getReturnMoneys() {
            return ReturnMoneys;
        }

        public int getShopID() {
            return ShopID;
        }

        public int getThirdParthID() {
            return ThirdParthID;
        }

        public String getThirdParthOrderID() {
            return ThirdParthOrderID;
        }

        public void setAddDate(String AddDate) {
            this.AddDate = AddDate;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public void setAdminCode(String AdminCode) {
            this.AdminCode = AdminCode;
        }

        public void setAdminID(int AdminID) {
            this.AdminID = AdminID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setLocalID(int LocalID) {
            this.LocalID = LocalID;
        }

        public void setMerchantID(int MerchantID) {
            this.MerchantID = MerchantID;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setOrderTitle(String OrderTitle) {
            this.OrderTitle = OrderTitle;
        }

        public void setPayChannelType(Object PayChannelType) {
            this.PayChannelType = PayChannelType;
        }

        public void setPayMoneys(double PayMoneys) {
            this.PayMoneys = PayMoneys;
        }

        public void setPayNumber(String PayNumber) {
            this.PayNumber = PayNumber;
        }

        public void setPayOrderType(int PayOrderType) {
            this.PayOrderType = PayOrderType;
        }

        public void setPayState(int PayState) {
            this.PayState = PayState;
        }

        public void setPayTypeID(int PayTypeID) {
            this.PayTypeID = PayTypeID;
        }

        public void setPayTypeTips(int PayTypeTips) {
            this.PayTypeTips = PayTypeTips;
        }

        public void setPayTypeTitle(String PayTypeTitle) {
            this.PayTypeTitle = PayTypeTitle;
        }

        public void setPayWay(int PayWay) {
            this.PayWay = PayWay;
        }

        public void setReturnMoneys(int ReturnMoneys) {
            this.ReturnMoneys = ReturnMoneys;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public void setThirdParthID(int ThirdParthID) {
            this.ThirdParthID = ThirdParthID;
        }

        public void setThirdParthOrderID(String ThirdParthOrderID) {
            this.ThirdParthOrderID = ThirdParthOrderID;
        }
    }
}
