/*
 * Holds the same four fields as PostFeeBean but uses Java Serializable instead of Parcelable. That
 * lets it sit in PayCommitBean's tip list when that bean is serialized.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class PostTipBean implements Serializable {
    private static final long serialVersionUID = 19840902L;
    private String lcardcode;
    private String servicetitle;
    private int serviceid;

    public String getLcardcode() {
        return lcardcode;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public int getServiceid() {
        return serviceid;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }

    /**
     * This field is declared after the accessors; its placement does not matter, because Java
     * serialization matches fields by name, not by declaration order.
     */
    private String orderserviceid;
}
