/*
 * Groups a list of SelectProjInfo entries under one serviceclass value. Each SelectProjInfo also
 * carries its own serviceclass field, and nothing here keeps the two equal or filters the list by
 * it.
 */
package com.valdatro.magician.info;

import java.util.List;

public class SelectProjBeanInfo {
    private int serviceclass;
    private List<SelectProjInfo> servicelist;

    public int getServiceclass() {
        return serviceclass;
    }

    public List<SelectProjInfo> getServicelist() {
        return servicelist;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServicelist(List<SelectProjInfo> servicelist) {
        this.servicelist = servicelist;
    }
}
