/*
 * Describes one package order: header values such as commodity, name, price, time text, payment
 * and display states and counts, plus two lists of nested row types. CurlistBean rows carry room,
 * technician, time and fee details; NolistBean rows carry ids, a name, a class and counts. Every
 * member only stores and returns values, and no method computes, validates or links one field to
 * another, so counts, fees and lists agree only if the caller sets them that way. Money appears as
 * double, float and String in different fields, so callers must convert values before combining
 * them.
 */
package com.valdatro.magician.info;

import java.util.List;

public class PackageDetailNewInfo {

    private int commodity_id;
    private int isgive;
    private String package_name;
    /**
     * package_price is a double while packagecount, packageaddprice and packagefee are floats, so
     * arithmetic that mixes them widens the floats to double. For example, 0.1f becomes about
     * 0.10000000149 once widened.
     */
    private double package_price;
    private String package_time;
    private int orderpackageid;
    /**
     * A String here, unlike the int refcode in PackageDetailInfo, so leading zeros survive: "007"
     * stays "007" rather than becoming 7.
     */
    private String refcode;
    /**
     * item_count, order_count and not_count are plain stored numbers; none is derived from curlist
     * or nolist here.
     */
    private int item_count;
    private int order_count;
    private int not_count;
    /**
     * ispaystate and ordershowstate hold state codes; this class gives them no meaning and accepts
     * any int.
     */
    private int ispaystate;
    private int ordershowstate;
    /**
     * A float, so it can hold a fractional count such as 1.5.
     */
    private float packagecount;
    private float packageaddprice;
    private float packagefee;
    /**
     * Both lists start null. The getters return the stored reference, so callers must check for
     * null, and edits made through a returned list change this object.
     */
    private List<CurlistBean> curlist;
    private List<NolistBean> nolist;

    public int getCommodity_id() {
        return commodity_id;
    }

    public List<CurlistBean> getCurlist() {
        return curlist;
    }

    public int getIsgive() {
        return isgive;
    }

    public int getIspaystate() {
        return ispaystate;
    }

    public int getItem_count() {
        return item_count;
    }

    public List<NolistBean> getNolist() {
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

    public int getOrdershowstate() {
        return ordershowstate;
    }

    public String getPackage_name() {
        return package_name;
    }

    public double getPackage_price() {
        return package_price;
    }

    public String getPackage_time() {
        return package_time;
    }

    public float getPackageaddprice() {
        return packageaddprice;
    }

    public float getPackagecount() {
        return packagecount;
    }

    public float getPackagefee() {
        return packagefee;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getCurlist.
     */
    public void setCurlist(List<CurlistBean> curlist) {
        this.curlist = curlist;
    }

    public void setIsgive(int isgive) {
        this.isgive = isgive;
    }

    public void setIspaystate(int ispaystate) {
        this.ispaystate = ispaystate;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public void setNolist(List<NolistBean> nolist) {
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

    public void setOrdershowstate(int ordershowstate) {
        this.ordershowstate = ordershowstate;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public void setPackage_time(String package_time) {
        this.package_time = package_time;
    }

    public void setPackageaddprice(float packageaddprice) {
        this.packageaddprice = packageaddprice;
    }

    public void setPackagecount(float packagecount) {
        this.packagecount = packagecount;
    }

    public void setPackagefee(float packagefee) {
        this.packagefee = packagefee;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    /**
     * One row of curlist, holding room, seat, technician, staff, time text, added-time and money
     * values for a single entry, plus package ids. Its packageinfoid, orderpackageinfoid and
     * orderpackageid also appear in NolistBean, so a caller can match rows across the two lists;
     * no code here does that matching.
     */
    public static class CurlistBean {

        /**
         * bill_item_id and salescode are Strings while room_id and techid are ints, so ids are not
         * all one type and must be compared as the type they are.
         */
        private String bill_item_id;
        private int state;
        private String room_no;
        private int room_id;
        private String salescode;
        private String leveltitle;
        private int selecttype;
        private String addadmincode;
        /**
         * Plain text; no date format is parsed or checked.
         */
        private String addtime;
        private int updateroom;
        /**
         * tech is text and techid is a number for the technician. Each is set separately, so
         * nothing keeps them in step.
         */
        private String tech;
        private int techid;
        private String seat;
        private String coursetime;
        private String presentsadmin;
        private String serviceadmin;
        private String remark;
        private int updatetech;
        /**
         * addroomtime, addtechtime and addnum are ints with no unit or range check; any value,
         * including zero or a negative, is stored as given.
         */
        private int addroomtime;
        private int addtechtime;
        private int addnum;
        /**
         * Money in a row comes in three types: addprice is a float, fee is a String, and
         * totaldetail and price are doubles. fee has to be parsed before arithmetic, for example
         * "12.5" becomes 12.5 through Double.parseDouble, and a non-numeric string makes that call
         * throw NumberFormatException.
         */
        private float addprice;
        private String fee;
        private double totaldetail;
        private int updateservice;
        /**
         * servicetime and departuretime are Strings while timebegin and timeend are ints; this
         * class converts nothing between them.
         */
        private String servicetime;
        private String departuretime;
        /**
         * No order check: a timeend smaller than timebegin is stored as is.
         */
        private int timebegin;
        private int timeend;

        /**
         * From here to itemname the fields repeat the set in PackageCurOrderInfo, with num added
         * and price held as a double instead of a float. Copying price into PackageCurOrderInfo
         * needs a narrowing cast, while copying the other way widens the float.
         */
        private int packageinfoid;
        private int orderpackageinfoid;
        private int packageitemid;
        private int orderpackageid;
        private int changeservice; //是否换钟，（优惠，减去此项目的费用）
        private int serviceclass;  //服务时长类型
        private int num; //次数
        private double price; //价格
        private String itemname;//项目名字


        public String getAddadmincode() {
            return addadmincode;
        }

        public int getAddnum() {
            return addnum;
        }

        public float getAddprice() {
            return addprice;
        }

        public int getAddroomtime() {
            return addroomtime;
        }

        public int getAddtechtime() {
            return addtechtime;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getBill_item_id() {
            return bill_item_id;
        }

        public int getChangeservice() {
            return changeservice;
        }

        public String getCoursetime() {
            return coursetime;
        }

        public String getDeparturetime() {
            return departuretime;
        }

        public String getFee() {
            return fee;
        }

        public String getItemname() {
            return itemname;
        }

        public String getLeveltitle() {
            return leveltitle;
        }

        public int getNum() {
            return num;
        }

        public int getOrderpackageid() {
            return orderpackageid;
        }

        public int getOrderpackageinfoid() {
            return orderpackageinfoid;
        }

        public int getPackageinfoid() {
            return packageinfoid;
        }

        public int getPackageitemid() {
            return packageitemid;
        }

        public String getPresentsadmin() {
            return presentsadmin;
        }

        public double getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getRoom_id() {
            return room_id;
        }

        public String getRoom_no() {
            return room_no;
        }

        public String getSalescode() {
            return salescode;
        }

        public String getSeat() {
            return seat;
        }

        public int getSelecttype() {
            return selecttype;
        }

        public String getServiceadmin() {
            return serviceadmin;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public String getServicetime() {
            return servicetime;
        }

        public int getState() {
            return state;
        }

        public String getTech() {
            return tech;
        }

        public int getTechid() {
            return techid;
        }

        public int getTimebegin() {
            return timebegin;
        }

        public int getTimeend() {
            return timeend;
        }

        public double getTotaldetail() {
            return totaldetail;
        }

        public int getUpdateroom() {
            return updateroom;
        }

        public int getUpdateservice() {
            return updateservice;
        }

        public int getUpdatetech() {
            return updatetech;
        }

        public void setAddadmincode(String addadmincode) {
            this.addadmincode = addadmincode;
        }

        public void setAddnum(int addnum) {
            this.addnum = addnum;
        }

        public void setAddprice(float addprice) {
            this.addprice = addprice;
        }

        public void setAddroomtime(int addroomtime) {
            this.addroomtime = addroomtime;
        }

        public void setAddtechtime(int addtechtime) {
            this.addtechtime = addtechtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBill_item_id(String bill_item_id) {
            this.bill_item_id = bill_item_id;
        }

        public void setChangeservice(int changeservice) {
            this.changeservice = changeservice;
        }

        public void setCoursetime(String coursetime) {
            this.coursetime = coursetime;
        }

        public void setDeparturetime(String departuretime) {
            this.departuretime = departuretime;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setLeveltitle(String leveltitle) {
            this.leveltitle = leveltitle;
        }

        public void setNum(int num) {
            this.num = num;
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

        public void setPackageitemid(int packageitemid) {
            this.packageitemid = packageitemid;
        }

        public void setPresentsadmin(String presentsadmin) {
            this.presentsadmin = presentsadmin;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
        }

        public void setSalescode(String salescode) {
            this.salescode = salescode;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public void setSelecttype(int selecttype) {
            this.selecttype = selecttype;
        }

        public void setServiceadmin(String serviceadmin) {
            this.serviceadmin = serviceadmin;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServicetime(String servicetime) {
            this.servicetime = servicetime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public void setTechid(int techid) {
            this.techid = techid;
        }

        public void setTimebegin(int timebegin) {
            this.timebegin = timebegin;
        }

        public void setTimeend(int timeend) {
            this.timeend = timeend;
        }

        /**
         * Stored apart from fee, price and num; nothing here checks that totaldetail equals price
         * times num or any other sum.
         */
        public void setTotaldetail(double totaldetail) {
            this.totaldetail = totaldetail;
        }

        public void setUpdateroom(int updateroom) {
            this.updateroom = updateroom;
        }

        public void setUpdateservice(int updateservice) {
            this.updateservice = updateservice;
        }

        public void setUpdatetech(int updatetech) {
            this.updatetech = updatetech;
        }
    }

    /**
     * One row of nolist, holding package ids, a service id, a name, a serviceclass, a count and an
     * order value. It is linked to CurlistBean rows only through equal id values.
     */
    public static class NolistBean {

        private int packageinfoid;
        private int orderpackageinfoid;
        private int orderpackageid;
        private int serviceid;
        private String infoname;
        private int serviceclass;
        /**
         * count and order stay zero when a row is built and never set, so zero cannot be told
         * apart from a value that was never given.
         */
        private int count;
        private int order;

        public int getCount() {
            return count;
        }

        public String getInfoname() {
            return infoname;
        }

        public int getOrder() {
            return order;
        }

        public int getOrderpackageid() {
            return orderpackageid;
        }

        public int getOrderpackageinfoid() {
            return orderpackageinfoid;
        }

        public int getPackageinfoid() {
            return packageinfoid;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public int getServiceid() {
            return serviceid;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setInfoname(String infoname) {
            this.infoname = infoname;
        }

        /**
         * Any int is accepted, including negatives or a value repeated across rows; the list is
         * not sorted by it here.
         */
        public void setOrder(int order) {
            this.order = order;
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

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }
    }
}
