/*
 * Serializable record of one item left in an ordered package. Its fields match the keys and notes
 * in the JSON sample above. It only stores raw values and computes nothing itself. For example,
 * with proj_max 3 and selected_count 1, two more portions fit under the limit, while proj_max 0
 * means there is no limit at all.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/*
"orderpackageid":1,//订单套餐Id
"orderpackageinfoid":1,//订单套餐详情id
"packageinfoid":1,//套餐详情Id
"proj_name":"浴",//项目名称
"proj_max":1,//可选项目份数 0：则不限制
"selected_count":0,//已下单份数
"index":"1020201",//钟点代号
"serviceid":1,//服务代码
*/
public class PackageLeftItem implements Serializable
{
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    private String proj_name;
    private int proj_max;//可选项目份数 0：则不限制
    private int selected_count;
    /**
     * Kept as a String, matching the quoted value in the sample, so a code like "1020201" keeps
     * its exact digits and any leading zeros.
     */
    private String index;
    private int serviceid;
    public int getOrderpackageid() {
        return orderpackageid;
    }
    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }
    public int getPackageinfoid() {
        return packageinfoid;
    }
    public int getProj_max() {
        return proj_max;
    }
    public int getSelected_count() {
        return selected_count;
    }
    public int getServiceid() {
        return serviceid;
    }
    public String getIndex() {
        return index;
    }
    public String getProj_name() {
        return proj_name;
    }
    public void setIndex(String index) {
        this.index = index;
    }
    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }
    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }
    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }
    public void setProj_max(int proj_max) {
        this.proj_max = proj_max;
    }
    public void setProj_name(String proj_name) {
        this.proj_name = proj_name;
    }
    public void setSelected_count(int selected_count) {
        this.selected_count = selected_count;
    }
    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }
}
