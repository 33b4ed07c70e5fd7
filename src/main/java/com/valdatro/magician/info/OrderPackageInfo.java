/*
 * Describes one ordered package: its ids, name, pricing, counts, and payment and gift codes. It
 * also holds two lists, curlist of CurlistBean line entries and nolist of untyped entries. Each
 * CurlistBean records one item in the package with its room, technician, seat, timing, prices and
 * several update and state codes. Every method is a plain setter or getter, so no total is
 * recomputed from the lines and no field on one object updates another; callers read and combine
 * the values themselves.
 */
package com.valdatro.magician.info;

import java.util.List;

public class OrderPackageInfo {

    /**
     * isgive and ispaystate are ints holding codes rather than booleans, so their getters are
     * getIsgive and getIspaystate. Any int is accepted, and an unset one reads as 0.
     */
    private int commodity_id;
    private int isgive;
    private int ispaystate;
    /**
     * item_count, not_count and order_count are stored independently of curlist and nolist.
     * Nothing here keeps them equal to the list sizes.
     */
    private int item_count;
    private int not_count;
    private int order_count;
    /**
     * This orderpackageid is a separate field from the orderpackageid inside each CurlistBean, so
     * setting one leaves the others unchanged.
     */
    private int orderpackageid;
    private String package_name;
    /**
     * Price and fee values use double, so arithmetic on them is binary floating point. For
     * example, adding 0.1 and 0.2 gives 0.30000000000000004, which matters when comparing sums or
     * formatting totals.
     */
    private double package_price;
    private String package_time;
    private double packageaddprice;
    /**
     * packagecount is also a double, so fractional values are stored as given rather than
     * truncated.
     */
    private double packagecount;
    private double packagefee;
    private String refcode;
    /**
     * Null until setCurlist is called. The getter returns the stored list itself, so edits made
     * through it change this object's contents.
     */
    private List<CurlistBean> curlist;
    /**
     * Declared with a wildcard, so setNolist accepts a list of any element type. Elements read
     * back only as Object, and nothing but null can be added through this reference.
     */
    private List<?> nolist;

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getIsgive() {
        return isgive;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public int getIspaystate() {
        return ispaystate;
    }

    public void setIspaystate(int ispaystate) {
        this.ispaystate = ispaystate;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getNot_count() {
        return not_count;
    }

    public void setNot_count(int not_count) {
        this.not_count = not_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public double getPackage_price() {
        return package_price;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public String getPackage_time() {
        return package_time;
    }

    public void setPackage_time(String package_time) {
        this.package_time = package_time;
    }

    public double getPackageaddprice() {
        return packageaddprice;
    }

    public void setPackageaddprice(double packageaddprice) {
        this.packageaddprice = packageaddprice;
    }

    public double getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(double packagecount) {
        this.packagecount = packagecount;
    }

    public double getPackagefee() {
        return packagefee;
    }

    public void setPackagefee(double packagefee) {
        this.packagefee = packagefee;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public List<CurlistBean> getCurlist() {
        return curlist;
    }

    public void setCurlist(List<CurlistBean> curlist) {
        this.curlist = curlist;
    }

    public List<?> getNolist() {
        return nolist;
    }

    public void setNolist(List<?> nolist) {
        this.nolist = nolist;
    }

    /**
     * Static nested entry for one package line. It can be built without an outer OrderPackageInfo,
     * and its unset fields keep Java defaults.
     */
    public static class CurlistBean {

        private String addadmincode;
        private int addnum;
        private double addprice;
        /**
         * addroomtime and addtechtime are ints while coursetime and departuretime are Strings.
         * Time values here therefore come in two forms that this class does not reconcile.
         */
        private int addroomtime;
        private int addtechtime;
        private String addtime;
        private String coursetime;
        private String departuretime;
        /**
         * fee is a String while price, addprice and totaldetail are doubles. Nothing here converts
         * between them, so callers must parse fee themselves before doing arithmetic with it.
         */
        private String fee;
        private String itemname;
        private int num;
        private int orderpackageid;
        private int orderpackageinfoid;
        private int ordershowstate;
        private int packageinfoid;
        private int packageitemid;
        private String presentsadmin;
        private double price;
        /**
         * room_id and room_no are stored separately and never cross-checked here, and the same is
         * true of tech and techlevelid.
         */
        private int room_id;
        private String room_no;
        private String salescode;
        private String seat;
        private int selecttype;
        private String serviceadmin;
        private int serviceclass;
        /**
         * state and ordershowstate are separate int fields. Any int is accepted, and neither is
         * derived from the other.
         */
        private int state;
        private String tech;
        private int techlevelid;
        /**
         * timebegin and timeend are independent ints, and no check keeps timeend at or after
         * timebegin.
         */
        private int timebegin;
        private int timeend;
        private double totaldetail;
        /**
         * updateroom, updateservice and updatetech are int codes that default to 0. Setting one
         * has no effect on room_no, serviceadmin or tech.
         */
        private int updateroom;
        private int updateservice;
        private int updatetech;

        public String getAddadmincode() {
            return addadmincode;
        }

        public void setAddadmincode(String addadmincode) {
            this.addadmincode = addadmincode;
        }

        public int getAddnum() {
            return addnum;
        }

        public void setAddnum(int addnum) {
            this.addnum = addnum;
        }

        public double getAddprice() {
            return addprice;
        }

        public void setAddprice(double addprice) {
            this.addprice = addprice;
        }

        public int getAddroomtime() {
            return addroomtime;
        }

        public void setAddroomtime(int addroomtime) {
            this.addroomtime = addroomtime;
        }

        public int getAddtechtime() {
            return addtechtime;
        }

        public void setAddtechtime(int addtechtime) {
            this.addtechtime = addtechtime;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCoursetime() {
            return coursetime;
        }

        public void setCoursetime(String coursetime) {
            this.coursetime = coursetime;
        }

        public String getDeparturetime() {
            return departuretime;
        }

        public void setDeparturetime(String departuretime) {
            this.departuretime = departuretime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrderpackageid() {
            return orderpackageid;
        }

        public void setOrderpackageid(int orderpackageid) {
            this.orderpackageid = orderpackageid;
        }

        public int getOrderpackageinfoid() {
            return orderpackageinfoid;
        }

        public void setOrderpackageinfoid(int orderpackageinfoid) {
            this.orderpackageinfoid = orderpackageinfoid;
        }

        public int getOrdershowstate() {
            return ordershowstate;
        }

        public void setOrdershowstate(int ordershowstate) {
            this.ordershowstate = ordershowstate;
        }

        public int getPackageinfoid() {
            return packageinfoid;
        }

        public void setPackageinfoid(int packageinfoid) {
            this.packageinfoid = packageinfoid;
        }

        public int getPackageitemid() {
            return packageitemid;
        }

        public void setPackageitemid(int packageitemid) {
            this.packageitemid = packageitemid;
        }

        public String getPresentsadmin() {
            return presentsadmin;
        }

        public void setPresentsadmin(String presentsadmin) {
            this.presentsadmin = presentsadmin;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public String getRoom_no() {
            return room_no;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
        }

        public String getSalescode() {
            return salescode;
        }

        public void setSalescode(String salescode) {
            this.salescode = salescode;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public int getSelecttype() {
            return selecttype;
        }

        public void setSelecttype(int selecttype) {
            this.selecttype = selecttype;
        }

        public String getServiceadmin() {
            return serviceadmin;
        }

        public void setServiceadmin(String serviceadmin) {
            this.serviceadmin = serviceadmin;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTech() {
            return tech;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public int getTechlevelid() {
            return techlevelid;
        }

        public void setTechlevelid(int techlevelid) {
            this.techlevelid = techlevelid;
        }

        public int getTimebegin() {
            return timebegin;
        }

        public void setTimebegin(int timebegin) {
            this.timebegin = timebegin;
        }

        public int getTimeend() {
            return timeend;
        }

        public void setTimeend(int timeend) {
            this.timeend = timeend;
        }

        public double getTotaldetail() {
            return totaldetail;
        }

        public void setTotaldetail(double totaldetail) {
            this.totaldetail = totaldetail;
        }

        public int getUpdateroom() {
            return updateroom;
        }

        public void setUpdateroom(int updateroom) {
            this.updateroom = updateroom;
        }

        public int getUpdateservice() {
            return updateservice;
        }

        public void setUpdateservice(int updateservice) {
            this.updateservice = updateservice;
        }

        public int getUpdatetech() {
            return updatetech;
        }

        public void setUpdatetech(int updatetech) {
            this.updatetech = updatetech;
        }
    }
}
