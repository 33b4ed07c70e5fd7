/*
 * Groups a list of RoomConInnerListBeanInfo rows with a card code, card id, add time and a list of
 * LeaveItemInfo entries. Every field starts null or 0, and each setter stores the given reference.
 */
package com.valdatro.magician.info;

import java.util.List;

public class RoomConListBeanInfo {
    /**
     * orderlist has no access modifier, so other classes in this package can change it without
     * going through setOrderlist.
     */
    List<RoomConInnerListBeanInfo> orderlist;
    private String addtime, lcardcode;
    private int lcardid;
    private List<LeaveItemInfo> lcardmesages;
    public String getAddtime() {
        return addtime;
    }
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }
    public int getLcardid() {
        return lcardid;
    }

    public void setLcardid(int lcardid) {
        this.lcardid = lcardid;
    }
    public List<LeaveItemInfo> getLcardmesages() {
        return lcardmesages;
    }
    public void setLcardmesages(List<LeaveItemInfo> lcardmesages) {
        this.lcardmesages = lcardmesages;
    }
    public List<RoomConInnerListBeanInfo> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<RoomConInnerListBeanInfo> orderlist) {
        this.orderlist = orderlist;
    }


}
