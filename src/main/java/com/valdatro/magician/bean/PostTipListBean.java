/*
 * Pairs a float fee with a service title and order service id through plain accessors. Unlike
 * PostTipBean it implements neither Serializable nor Parcelable, so it cannot travel in either of
 * those forms.
 */
package com.valdatro.magician.bean;

public class PostTipListBean {
    private float fee;
    private String servicetitle;
    private String orderserviceid;

    public float getFee() {
        return fee;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }
}
