/*
 * Groups one card record, identified by lcardid, lcardcode and addtime, with its list of
 * LeaveItemInfo messages and its list of RoomConInnerListBean service entries. Both lists are
 * stored and returned by reference and stay null until their setters run.
 */
package com.valdatro.magician.bean;

import com.valdatro.magician.info.LeaveItemInfo;

import java.util.List;

/**
 * 房间分组实体
 */
public class RoomConListBean {

    private int lcardid;
    private String lcardcode;
    private String addtime;

    private List<LeaveItemInfo> lcardmesages;

    /**
     * Package-private rather than private, so classes in this package can read or replace it
     * without the accessors.
     */
    List<RoomConInnerListBean> orderlist;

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

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<LeaveItemInfo> getLcardmesages() {
        return lcardmesages;
    }

    public void setLcardmesages(List<LeaveItemInfo> lcardmesages) {
        this.lcardmesages = lcardmesages;
    }


    public List<RoomConInnerListBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<RoomConInnerListBean> orderlist) {
        this.orderlist = orderlist;
    }
}
