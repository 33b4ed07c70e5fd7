/*
 * Mutable holder pairing a list of SelectProjInfo entries with an int value; accessors store and
 * return fields directly, without copying or validation.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.SelectProjInfo;

import java.util.List;

public class SelectProjBeanInfo {
    /**
     * Null until set; the setter keeps the caller's list reference.
     */
    private List<SelectProjInfo> servicelist;
    /**
     * Defaults to 0 until setServiceclass is called.
     */
    private int serviceclass;

    public List<SelectProjInfo> getServicelist() {
        return servicelist;
    }

    public void setServicelist(List<SelectProjInfo> servicelist) {
        this.servicelist = servicelist;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }
}
