/*
 * Holds the result of a payment as three lists: payment lines, item groups and card entries. Each
 * PayInfosBean records one payment type with its pay and real price, title, symbol and tag. Each
 * ItemsInfoBean pairs an id and code with a list of ordered lines, and each UCardBean carries a
 * card's id, number, score, balance, real score and count. The key : value notes above each list
 * show sample values in the shape the fields take.
 */
package com.valdatro.magician.info;

import java.util.List;

public class NewPaySuccessInfo {

    /**
     * PayPrice : 10
     * PayTypeID : 7
     * PayTypeTitle : 现金 (元)
     * RealPrice : 10
     * Symbol : xs
     * Tag : cash
     */

    private List<PayInfosBean> PayInfos;
    /**
     * lcardid : 4758
     * lcardcode : 4756:7b5d8fd865
     * orderlist : [{"buynum":1,"servicetitle":"客快服务--情侣打瓜厅","serviceclass":105,"saleprice":172.8},{"buynum":1,"servicetitle":"黑长直_78_线上/线下","serviceclass":12,"saleprice":0.42},{"buynum":2,"servicetitle":"高跟鞋_78_线上/线下","serviceclass":12,"saleprice":0.42}]
     */

    private List<ItemsInfoBean> ItemsInfo;
    /**
     * ucardid : 60470
     * ucardno : 001
     * socre : 20
     * balance : 30
     * realscore : 0
     * count : 4
     */

    private List<UCardBean> ucardinfo;

    public List<PayInfosBean> getPayInfos() {
        return PayInfos;
    }

    public void setPayInfos(List<PayInfosBean> PayInfos) {
        this.PayInfos = PayInfos;
    }

    public List<ItemsInfoBean> getItemsInfo() {
        return ItemsInfo;
    }

    public void setItemsInfo(List<ItemsInfoBean> ItemsInfo) {
        this.ItemsInfo = ItemsInfo;
    }

    public List<UCardBean> getUcardinfo() {
        return ucardinfo;
    }

    public void setUcardinfo(List<UCardBean> ucardinfo) {
        this.ucardinfo = ucardinfo;
    }

    public static class PayInfosBean {
        /**
         * PayPrice and RealPrice are separate doubles; in the sample both are 10, and this class
         * does not derive one from the other.
         */
        private double PayPrice;
        private int PayTypeID;
        private String PayTypeTitle;
        private double RealPrice;
        private String Symbol;
        private String Tag;

        public double getPayPrice() {
            return PayPrice;
        }

        public void setPayPrice(double PayPrice) {
            this.PayPrice = PayPrice;
        }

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

        public double getRealPrice() {
            return RealPrice;
        }

        public void setRealPrice(double RealPrice) {
            this.RealPrice = RealPrice;
        }

        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String Symbol) {
            this.Symbol = Symbol;
        }

        public String getTag() {
            return Tag;
        }

        public void setTag(String Tag) {
            this.Tag = Tag;
        }
    }

    /**
     * Groups ordered lines under one id and code; the sample has three lines.
     */
    public static class ItemsInfoBean {
        private int lcardid;
        /**
         * The code is a string, and no format check happens here.
         */
        private String lcardcode;
        /**
         * buynum : 1
         * servicetitle : 客快服务--情侣打瓜厅
         * serviceclass : 105
         * saleprice : 172.8
         */

        private List<OrderlistBean> orderlist;

        public int getLcardid() {
            return lcardid;
        }

        public void setLcardid(int lcardid) {
            this.lcardid = lcardid;
        }

        public String getLcardcode() {
            return lcardcode;
        }

        public void setLcardcode(String lcardcode) {
            this.lcardcode = lcardcode;
        }

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        /**
         * One ordered line: a quantity, a title, a class number and a sale price. The class does
         * not multiply buynum by saleprice. In the sample the third line has buynum 2 and
         * saleprice 0.42, so any line total of 0.84 must be worked out by the reader.
         */
        public static class OrderlistBean {
            private int buynum;
            private String servicetitle;
            private int serviceclass;
            /**
             * Stored as a double, so a value like 0.42 is held as the nearest binary fraction, not
             * exactly.
             */
            private double saleprice;

            public int getBuynum() {
                return buynum;
            }

            public void setBuynum(int buynum) {
                this.buynum = buynum;
            }

            public String getServicetitle() {
                return servicetitle;
            }

            public void setServicetitle(String servicetitle) {
                this.servicetitle = servicetitle;
            }

            public int getServiceclass() {
                return serviceclass;
            }

            public void setServiceclass(int serviceclass) {
                this.serviceclass = serviceclass;
            }

            public double getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(double saleprice) {
                this.saleprice = saleprice;
            }
        }
    }

    /**
     * The fields are public and also have getters and setters, so code can change them either way
     * with the same effect.
     */
    public static class UCardBean {
        /**
         * Public field with no validation, so any int, including 0 or a negative value, can be
         * written directly.
         */
        public int UcardID;
        public String UcardNo;
        /**
         * The name Socre is used as is by its getter and setter, getSocre and setSocre.
         */
        public int Socre;
        /**
         * Balance is a String here, not a number, so any arithmetic needs parsing first; the
         * sample shows 30.
         */
        public String Balance;
        public int RealScore;
        public int Count;

        public int getUcardID() {
            return UcardID;
        }

        public void setUcardID(int ucardID) {
            UcardID = ucardID;
        }

        public String getUcardNo() {
            return UcardNo;
        }

        public void setUcardNo(String ucardNo) {
            UcardNo = ucardNo;
        }

        public int getSocre() {
            return Socre;
        }

        public void setSocre(int socre) {
            Socre = socre;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

        public int getRealScore() {
            return RealScore;
        }

        public void setRealScore(int realScore) {
            RealScore = realScore;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }
    }
}
