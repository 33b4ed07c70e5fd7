/*
 * Summarises one package order: its commodity, name, price, time text, ids, a given flag and
 * counts, plus lists of PackageOrderListInfo and PackageUnorderListInfo entries. The counts are
 * separate fields and are never computed from the lists here. A caller that changes a list must
 * also set the matching count if the two need to agree.
 */
package com.valdatro.magician.info;

import java.util.List;

public class PackageDetailInfo {
    private int commodity_id;
    private int isgive; //是否已经赠送 1不能退钟
    private String package_name;
    private float package_price;
    /**
     * Kept as unparsed text, so no time format is checked here.
     */
    private String package_time; //套钟时间，不是开始时间。。。
    private int orderpackageid;
    /**
     * An int here, whereas PackageDetailNewInfo keeps refcode as a String.
     */
    private int refcode;
    /**
     * Both lists have package access, so classes in this package can reach them without the
     * accessors. Both start null.
     */
    List<PackageOrderListInfo> curlist;
    List<PackageUnorderListInfo> nolist;
    /**
     * Set only by callers; setCurlist and setNolist do not update this field, order_count or
     * not_count.
     */
    private int item_count; //下拉箭头用，如果有一个就有了。
    private int order_count;
    private int not_count; //还需做的项目数量的总数。

    public int getCommodity_id() {
        return commodity_id;
    }

    public List<PackageOrderListInfo> getCurlist() {
        return curlist;
    }

    public int getIsgive() {
        return isgive;
    }

    public int getItem_count() {
        return item_count;
    }

    public List<PackageUnorderListInfo> getNolist() {
        return nolist;
    }

    public int getNot_count() {
        return not_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public String getPackage_name() {
        return package_name;
    }

    public float getPackage_price() {
        return package_price;
    }

    public String getPackage_time() {
        return package_time;
    }

    public int getRefcode() {
        return refcode;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCurlist(List<PackageOrderListInfo> curlist) {
        this.curlist = curlist;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setNolist(List<PackageUnorderListInfo> nolist) {
        this.nolist = nolist;
    }

    public void setNot_count(int not_count) {
        this.not_count = not_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_price(float package_price) {
        this.package_price = package_price;
    }

    public void setPackage_time(String package_time) {
        this.package_time = package_time;
    }

    public void setRefcode(int refcode) {
        this.refcode = refcode;
    }
}
