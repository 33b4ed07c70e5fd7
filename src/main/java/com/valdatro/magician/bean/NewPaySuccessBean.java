/*
 * Models a payment result as a Data payload of type NewPaySuccessInfo and a DebugInfo value of any
 * type. The nested DataBean groups a list of item records and a list of pay records, and its
 * ItemsInfoBean holds an order list in turn; every level is plain getter and setter pairs with no
 * logic. These lists are typed with the classes nested in NewPaySuccessInfo, so the same-named
 * classes nested here are separate types and cannot be placed in them.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.NewPaySuccessInfo;

import java.util.List;

public class NewPaySuccessBean {

    private NewPaySuccessInfo Data;
    /**
     * Typed as Object, so it accepts any value and callers must check and cast before using it.
     */
    private Object DebugInfo;

    public NewPaySuccessInfo getData() {
        return Data;
    }

    public void setData(NewPaySuccessInfo Data) {
        this.Data = Data;
    }

    public Object getDebugInfo() {
        return DebugInfo;
    }

    public void setDebugInfo(Object DebugInfo) {
        this.DebugInfo = DebugInfo;
    }



    /**
     * Static nested class, so it can be created without an outer NewPaySuccessBean instance.
     */
    public static class DataBean {

        /**
         * Both lists are null until their setters run, and the getters return the stored list
         * itself.
         */
        private List<NewPaySuccessInfo.ItemsInfoBean> ItemsInfo;
        private List<NewPaySuccessInfo.PayInfosBean> PayInfos;

        public List<NewPaySuccessInfo.ItemsInfoBean> getItemsInfo() {
            return ItemsInfo;
        }

        public void setItemsInfo(List<NewPaySuccessInfo.ItemsInfoBean> ItemsInfo) {
            this.ItemsInfo = ItemsInfo;
        }

        public List<NewPaySuccessInfo.PayInfosBean> getPayInfos() {
            return PayInfos;
        }

        public void setPayInfos(List<NewPaySuccessInfo.PayInfosBean> PayInfos) {
            this.PayInfos = PayInfos;
        }

        public static class PayInfosBean {

            private String PayTypeTitle;
            /**
             * Whole-number amount stored as given; no scale or unit is applied in this class.
             */
            private int RealPrice;

            public String getPayTypeTitle() {
                return PayTypeTitle;
            }

            public void setPayTypeTitle(String PayTypeTitle) {
                this.PayTypeTitle = PayTypeTitle;
            }

            public int getRealPrice() {
                return RealPrice;
            }

            public void setRealPrice(int RealPrice) {
                this.RealPrice = RealPrice;
            }
        }

        public static class ItemsInfoBean {

            private String lcardcode;
            /**
             * Element type is the OrderlistBean nested in NewPaySuccessInfo.ItemsInfoBean, not the
             * class declared just below.
             */
            private List<NewPaySuccessInfo.ItemsInfoBean.OrderlistBean> orderlist;

            public String getLcardcode() {
                return lcardcode;
            }

            public void setLcardcode(String lcardcode) {
                this.lcardcode = lcardcode;
            }

            public List<NewPaySuccessInfo.ItemsInfoBean.OrderlistBean> getOrderlist() {
                return orderlist;
            }

            public void setOrderlist(List<NewPaySuccessInfo.ItemsInfoBean.OrderlistBean> orderlist) {
                this.orderlist = orderlist;
            }

            public static class OrderlistBean {

                /**
                 * All five order fields are stored as given; nothing here derives realprice from
                 * buynum or addnum.
                 */
                private int addnum;
                private int buynum;
                private int realprice;
                private int serviceclass;
                private String servicetitle;

                public int getAddnum() {
                    return addnum;
                }

                public void setAddnum(int addnum) {
                    this.addnum = addnum;
                }

                public int getBuynum() {
                    return buynum;
                }

                public void setBuynum(int buynum) {
                    this.buynum = buynum;
                }

                public int getRealprice() {
                    return realprice;
                }

                public void setRealprice(int realprice) {
                    this.realprice = realprice;
                }

                public int getServiceclass() {
                    return serviceclass;
                }

                public void setServiceclass(int serviceclass) {
                    this.serviceclass = serviceclass;
                }

                public String getServicetitle() {
                    return servicetitle;
                }

                public void setServicetitle(String servicetitle) {
                    this.servicetitle = servicetitle;
                }
            }
        }
    }
}
