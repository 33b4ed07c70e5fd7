/*
 * Carries a string code and a list of nested CollectSuccessInnerInfo rows, each holding a count, a
 * float price and two strings. Every member is a plain getter or setter that stores or returns the
 * value without checks. The outer object keeps no total, so any sum over the rows is left to the
 * caller.
 */
package com.valdatro.magician.info;

import java.util.List;

/**
 * 收银成功
 */
public class CollectSuccessInfo {

    private String lcardcode;

    /**
     * Static nested class, so rows can be created without an outer CollectSuccessInfo instance,
     * and a row holds no reference back to the object whose list contains it.
     */
    public static class CollectSuccessInnerInfo {

        private int buynum;

        /**
         * realprice is a float, so a decimal amount such as 0.1 is held only approximately; buynum
         * and realprice read 0 until set.
         */
        private float realprice;

        private String serviceclass;

        private String servicetitle;

        public int getBuynum() {
            return buynum;
        }

        public float getRealprice() {
            return realprice;
        }

        public String getServiceclass() {
            return serviceclass;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public void setRealprice(float realprice) {
            this.realprice = realprice;
        }

        public void setServiceclass(String serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }
    }

    /**
     * orderlist has no access modifier, so any class in com.valdatro.magician.info can read or replace
     * it without the accessors. It is null until set.
     */
    List<CollectSuccessInnerInfo> orderlist;

    public String getLcardcode() {
        return lcardcode;
    }

    public List<CollectSuccessInnerInfo> getOrderlist() {
        return orderlist;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setOrderlist(List<CollectSuccessInnerInfo> orderlist) {
        this.orderlist = orderlist;
    }


}
