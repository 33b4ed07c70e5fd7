/*
 * Holds the result of a successful collection: a card id and code plus a list of order lines. Each
 * line is a CollectSuccessInnerBean with a service title, class, quantity and real price. No
 * totals are computed here.
 */
package com.valdatro.magician.bean;

import java.util.List;

public class CollectSuccessBean {

    private int lcardid;
    private String lcardcode;
    /**
     * Package-private and null until set. The getter returns this same reference, so callers
     * should handle null.
     */
    List<CollectSuccessInnerBean> orderlist;

    public String getLcardcode() {
        return lcardcode;
    }

    public int getLcardid() {
        return lcardid;
    }

    public List<CollectSuccessInnerBean> getOrderlist() {
        return orderlist;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setLcardid(int lcardid) {
        this.lcardid = lcardid;
    }

    public void setOrderlist(List<CollectSuccessInnerBean> orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Static nested class, so instances are created without an outer CollectSuccessBean.
     */
    public static class CollectSuccessInnerBean{
        private String servicetitle;
        private int serviceclass;
        private int buynum;
        /**
         * Stored as given. Any per-line total from buynum and realprice is left to the caller.
         */
        private float realprice;

        public int getBuynum() {
            return buynum;
        }

        public float getRealprice() {
            return realprice;
        }

        public int getServiceclass() {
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

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }
    }
}
