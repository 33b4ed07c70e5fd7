/*
 * Mutable record for one package entry: several int ids and counts, a name, a float price, a time
 * string and a reference code, plus one list of PackageCurOrderInfo and one of PackageNoOrderInfo
 * entries. Callers fill it through setters and read it through getters. No method checks or links
 * values, so item_count, order_count and not_count are not kept in step with each other or with
 * the list sizes.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class PackageListItemInfo {

    /**
     * caninput is a plain int with no range check; it reads 0 until its setter runs.
     */
    private  int caninput;
    private  int commodity_id;
    private  int item_count;
    private  int not_count;
    private  int order_count;
    private  int orderpackageid;
    private String package_name;
    /**
     * package_price is a float, so decimal prices are held only approximately; 0.1, for example,
     * has no exact float form.
     */
    private float package_price;
    private String package_time;
    private String refcode;

    /**
     * curlist and nolist start null and stay null until set, so code that iterates them must
     * handle null.
     */
    private ArrayList<PackageCurOrderInfo> curlist;
    private ArrayList<PackageNoOrderInfo> nolist;

    public  int getCaninput(){
        return  caninput;
    }
    public  int getCommodity_id(){
        return  commodity_id;
    }
    public ArrayList<PackageCurOrderInfo> getCurlist(){
        return  curlist;
    }
    public  int getItem_count(){
        return  item_count;
    }
    public ArrayList<PackageNoOrderInfo> getNolist(){
        return  nolist;
    }
    public  int getNot_count(){
        return  not_count;
    }
    public  int getOrder_count(){
        return  order_count;
    }
    public  int getOrderpackageid(){
        return  orderpackageid;
    }
    public String getPackage_name(){
        return  package_name;
    }
    public float getPackage_price(){
        return  package_price;
    }
    public String getPackage_time(){
        return  package_time;
    }
    public String getRefcode(){
        return  refcode;
    }

    public void setCaninput(int caninput){
        this.caninput = caninput;
    }
    public void setCommodity_id(int commodity_id){
        this.commodity_id = commodity_id;
    }
    /**
     * Stores the caller's list reference as given, so later changes to that list are seen through
     * getCurlist; setNolist below behaves the same way.
     */
    public void setCurlist(ArrayList<PackageCurOrderInfo> curlist){
        this.curlist = curlist;
    }
    public void setItem_count(int item_count){
        this.item_count = item_count;
    }
    public void setNolist(ArrayList<PackageNoOrderInfo> nolist){
        this.nolist = nolist;
    }
    public void setNot_count(int not_count){
        this.not_count = not_count;
    }
    public void setOrder_count(int order_count){
        this.order_count = order_count;
    }
    public void setOrderpackageid(int orderpackageid){
        this.orderpackageid = orderpackageid;
    }
    public void setPackage_name(String package_name){
        this.package_name = package_name;
    }
    public void setPackage_price(float package_price){
        this.package_price = package_price;
    }
    public void setPackage_time(String package_time){
        this.package_time = package_time;
    }
    public void setRefcode(String refcode){
        this.refcode = refcode;
    }
}
