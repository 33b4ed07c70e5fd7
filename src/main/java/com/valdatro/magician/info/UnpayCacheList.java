/*
 * Holds one unpaid cached order as nested plain beans. UnpayCacheList wraps an OrderResultBean,
 * which holds a single OrderInfoBean header plus lists of ItemlistBean lines and LcardListBean
 * card entries. Every accessor stores or returns its value unchanged, so nothing here computes
 * totals, checks that prices agree or links items to cards. A reader goes through getOrderResult,
 * then getOrderInfo, getItemlist or getLcardList, and each step can return null when that value
 * was never set.
 */
package com.valdatro.magician.info;

import java.util.List;

public class UnpayCacheList {


    /**
     * Null until setOrderResult is called, and every path into the nested data starts here.
     */
    private OrderResultBean OrderResult;

    public OrderResultBean getOrderResult() {
        return OrderResult;
    }

    public void setOrderResult(OrderResultBean OrderResult) {
        this.OrderResult = OrderResult;
    }

    /**
     * Static nested classes need no enclosing instance, so each bean can be built on its own and
     * attached through the setters.
     */
    public static class OrderResultBean {

        private OrderInfoBean OrderInfo;
        /**
         * Both lists are stored by reference and may be null or empty, so callers looping over
         * them must allow for each case.
         */
        private List<ItemlistBean> Itemlist;
        private List<LcardListBean> LcardList;

        public OrderInfoBean getOrderInfo() {
            return OrderInfo;
        }

        public void setOrderInfo(OrderInfoBean OrderInfo) {
            this.OrderInfo = OrderInfo;
        }

        public List<ItemlistBean> getItemlist() {
            return Itemlist;
        }

        public void setItemlist(List<ItemlistBean> Itemlist) {
            this.Itemlist = Itemlist;
        }

        public List<LcardListBean> getLcardList() {
            return LcardList;
        }

        public void setLcardList(List<LcardListBean> LcardList) {
            this.LcardList = LcardList;
        }

        /**
         * Holds the order header: ids, int state and pay type codes, int price fields and several
         * strings.
         */
        public static class OrderInfoBean {
            private int ShopID;
            /**
             * OrderPayType and State are bare int codes whose meanings are not defined here, and 0
             * is also what an unset field reads.
             */
            private int OrderPayType;
            private int AdminID;
            private String PayNumber;
            /**
             * AddTime and AddDate are separate strings; nothing here derives one from the other or
             * parses either.
             */
            private String AddTime;
            private int State;
            private int ID;
            private String AddDate;
            private String AdminCode;
            /**
             * RealPrice, SalePrice and SurplusPrice are ints, so they cannot hold fractional
             * amounts, and nothing here relates the three to each other, so a caller that derives
             * one from the others must do so itself.
             */
            private int RealPrice;
            private String Remark;
            private String Tag;
            private int SalePrice;
            private int ObjectID;
            /**
             * PayCachehInfo is kept as an opaque string that this class never parses.
             */
            private String PayCachehInfo;
            private int SurplusPrice;

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public int getOrderPayType() {
                return OrderPayType;
            }

            public void setOrderPayType(int OrderPayType) {
                this.OrderPayType = OrderPayType;
            }

            public int getAdminID() {
                return AdminID;
            }

            public void setAdminID(int AdminID) {
                this.AdminID = AdminID;
            }

            public String getPayNumber() {
                return PayNumber;
            }

            public void setPayNumber(String PayNumber) {
                this.PayNumber = PayNumber;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public int getState() {
                return State;
            }

            public void setState(int State) {
                this.State = State;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getAddDate() {
                return AddDate;
            }

            public void setAddDate(String AddDate) {
                this.AddDate = AddDate;
            }

            public String getAdminCode() {
                return AdminCode;
            }

            public void setAdminCode(String AdminCode) {
                this.AdminCode = AdminCode;
            }

            public int getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(int RealPrice) {
                this.RealPrice = RealPrice;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public int getObjectID() {
                return ObjectID;
            }

            public void setObjectID(int ObjectID) {
                this.ObjectID = ObjectID;
            }

            public String getPayCachehInfo() {
                return PayCachehInfo;
            }

            public void setPayCachehInfo(String PayCachehInfo) {
                this.PayCachehInfo = PayCachehInfo;
            }

            public int getSurplusPrice() {
                return SurplusPrice;
            }

            public void setSurplusPrice(int SurplusPrice) {
                this.SurplusPrice = SurplusPrice;
            }
        }

        /**
         * Holds one order line, with counts, ids, a price and a service title.
         */
        public static class ItemlistBean {

            /**
             * Num and SalePrice are stored separately, and no line total is computed here.
             */
            private int Num;
            /**
             * A boolean field defaults to false, so an unset IsClose reads as false.
             */
            private boolean IsClose;
            private int SalePrice;
            private int ID;
            /**
             * OrderCardID also appears in LcardListBean; nothing here joins the two, so matching
             * an item to a card by equal OrderCardID values is left to callers.
             */
            private int OrderCardID;
            private int ItemID;
            private String ServiceTitle;
            private int OnLinePayTempID;
            private int ShopID;
            private int OrderServiceType;

            public int getNum() {
                return Num;
            }

            public void setNum(int Num) {
                this.Num = Num;
            }

            /**
             * The boolean getter adds the is prefix to a name that already starts with Is, giving
             * isIsClose, so code that looks up accessors by field name must use that form.
             */
            public boolean isIsClose() {
                return IsClose;
            }

            public void setIsClose(boolean IsClose) {
                this.IsClose = IsClose;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getOrderCardID() {
                return OrderCardID;
            }

            public void setOrderCardID(int OrderCardID) {
                this.OrderCardID = OrderCardID;
            }

            public int getItemID() {
                return ItemID;
            }

            public void setItemID(int ItemID) {
                this.ItemID = ItemID;
            }

            public String getServiceTitle() {
                return ServiceTitle;
            }

            public void setServiceTitle(String ServiceTitle) {
                this.ServiceTitle = ServiceTitle;
            }

            public int getOnLinePayTempID() {
                return OnLinePayTempID;
            }

            public void setOnLinePayTempID(int OnLinePayTempID) {
                this.OnLinePayTempID = OnLinePayTempID;
            }

            public int getShopID() {
                return ShopID;
            }

            public void setShopID(int ShopID) {
                this.ShopID = ShopID;
            }

            public int getOrderServiceType() {
                return OrderServiceType;
            }

            public void setOrderServiceType(int OrderServiceType) {
                this.OrderServiceType = OrderServiceType;
            }
        }

        /**
         * Holds one card entry with its CardCode, an OrderCardID and a YingShou amount.
         */
        public static class LcardListBean {

            private int OrderCardID;
            /**
             * YingShou is a double while the OrderInfoBean prices are ints, so combining them
             * mixes types and brings binary rounding; for example, adding 0.1 and 0.2 as doubles
             * gives 0.30000000000000004, not exactly 0.3.
             */
            private double YingShou;
            /**
             * CardCode is stored as given, with no trimming or format check.
             */
            private String CardCode;

            public int getOrderCardID() {
                return OrderCardID;
            }

            public void setOrderCardID(int OrderCardID) {
                this.OrderCardID = OrderCardID;
            }

            public double getYingShou() {
                return YingShou;
            }

            public void setYingShou(double YingShou) {
                this.YingShou = YingShou;
            }

            public String getCardCode() {
                return CardCode;
            }

            public void setCardCode(String CardCode) {
                this.CardCode = CardCode;
            }
        }
    }
}
