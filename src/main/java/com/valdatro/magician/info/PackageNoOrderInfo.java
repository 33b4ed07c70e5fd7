/*
 * Mutable holder for one entry with a count, a name string, an order value, three package ids, a
 * service class and a service id. None of the setters validate their input. The int fields read 0
 * and infoname reads null until they are set.
 */
package com.valdatro.magician.info;

public class PackageNoOrderInfo {

    private int count;
    private  String infoname;
    private  int order;
    private  int orderpackageid;
    private  int orderpackageinfoid;
    private  int packageinfoid;

    public int getCount(){
        return  count;
    }
    public String getInfoname(){
        return  infoname;
    }
    public  int getOrder(){
        return  order;
    }
    public  int getOrderpackageid(){
        return  orderpackageid;
    }
    public  int getOrderpackageinfoid(){
        return  orderpackageinfoid;
    }
    public  int getPackageinfoid(){
        return  packageinfoid;
    }
    public  int getServiceclass(){
        return  serviceclass;
    }
    public  int getServiceid(){
        return  serviceid;
    }
    public void setCount(int count){
        this.count = count;
    }
    public void setInfoname(String infoname){
        this.infoname = infoname;
    }
    public void setOrder(int order){
        this.order = order;
    }
    public void setOrderpackageid(int orderpackageid){
        this.orderpackageid = orderpackageid;
    }
    public void setOrderpackageinfoid(int orderpackageinfoid){
        this.orderpackageinfoid = orderpackageinfoid;
    }
    public void setPackageinfoid(int packageinfoid){
        this.packageinfoid = packageinfoid;
    }
    public void setServiceclass(int serviceclass){
        this.serviceclass = serviceclass;
    }
    public void setServiceid(int serviceid){
        this.serviceid = serviceid;
    }

    /**
     * These two fields are declared after the accessors that use them. Java allows fields anywhere
     * in the class body, so getServiceclass, setServiceid and the others above still work on these
     * fields.
     */
    private int serviceclass;
    private int serviceid;
}
