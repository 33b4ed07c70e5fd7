/*
 * Holds a list of TipsListBean entries, each with UcardID, Value, Name, OrderType and Addtime,
 * stored and returned unchanged. TipsListBean has the same fields as TipListInfo but is a separate
 * nested type, so neither can be assigned to the other.
 */
package com.valdatro.magician.info;

import java.util.List;

public class UnpayListInfo {


    /**
     * Null until setTipsList is called, and the list passed in is kept by reference rather than
     * copied.
     */
    private List<TipsListBean> TipsList;

    public List<TipsListBean> getTipsList() {
        return TipsList;
    }

    public void setTipsList(List<TipsListBean> TipsList) {
        this.TipsList = TipsList;
    }

    /**
     * Static nested, so entries can be created without an UnpayListInfo instance.
     */
    public static class TipsListBean {

        private int UcardID;
        private String Value;
        private String Name;
        private int OrderType;
        private String Addtime;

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

        public String getAddtime() {
            return Addtime;
        }

        public void setAddtime(String Addtime) {
            this.Addtime = Addtime;
        }
    }
}
