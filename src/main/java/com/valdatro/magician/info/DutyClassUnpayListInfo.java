/*
 * Wraps a list of TipsListBean entries. Each entry holds an added time, a name, an order type
 * number, a card id and a value, all stored as given.
 */
package com.valdatro.magician.info;

import java.util.List;

public class DutyClassUnpayListInfo {
    /**
     * Unlike the other fields in these classes, the field and its entries' fields begin with
     * capitals, while the accessors still use the usual getX and setX form.
     */
    private List<TipsListBean> TipsList;

    public List<TipsListBean> getTipsList() {
        return TipsList;
    }

    public void setTipsList(List<TipsListBean> TipsList) {
        this.TipsList = TipsList;
    }

    /**
     * Static nested, so entries can be created without an enclosing DutyClassUnpayListInfo, unlike
     * DiscountTypeInfo.InerInfo.
     */
    public static class TipsListBean {

        private String Addtime;
        private String Name;
        private int OrderType;
        private int UcardID;
        /**
         * Held as a String rather than a number, so any arithmetic on it needs parsing first.
         */
        private String Value;

        public String getAddtime() {
            return Addtime;
        }

        public void setAddtime(String Addtime) {
            this.Addtime = Addtime;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int OrderType) {
            this.OrderType = OrderType;
        }

        public int getUcardID() {
            return UcardID;
        }

        public void setUcardID(int UcardID) {
            this.UcardID = UcardID;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
