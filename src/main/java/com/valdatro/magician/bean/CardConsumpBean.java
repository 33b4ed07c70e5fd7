/*
 * Carries one consumption record tied to a hand card as a plain data holder that Android can pass
 * between components. Its fields cover the item name, price and amounts, the technician, room and
 * times, and a set of int flags. Values go in through the no-argument constructor plus setters, or
 * through the Parcel constructor. Getters hand them back unchanged, with no checks or derived
 * values. writeToParcel and the protected Parcel constructor form one pair: the first writes every
 * field in a fixed sequence and the second reads them back in that same sequence, so the two must
 * always be edited together.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable so instances can travel inside an Intent or Bundle; the framework rebuilds
 * them through the static CREATOR field at the end of the class.
 */
public class CardConsumpBean implements Parcelable {

    /**
     * Fields hold values exactly as set; nothing here parses the String dates and times
     * (create_date, create_time, ordertime, coursetime, departuretime, servicetime) into time
     * types, so their format is whatever the caller stored.
     */
    private String hand_card_no;
    private String commodity_name;
    /**
     * commodity_price, money, item_fee, service_charge, subtotal and addprice are the float
     * fields; each goes through writeFloat and readFloat, so changing one to double also means
     * changing both of those calls.
     */
    private float commodity_price;
    private String grades;
    private String create_by;
    private String create_date;
    private String create_time;
    private String consumption_account;
    private String together_no;
    private String refcode;
    /**
     * The int fields, including flag-like ones such as ispackage and cancancle, stay 0 when never
     * set, and that 0 is what the Parcel constructor reads back for them.
     */
    private int orderserviceid;
    private int ispackage;
    private int cancancle;
    private int ordercardid;
    private int servicetype;
    private String coursetime;
    private String departuretime;
    private String roomcode;
    private String ordertime;
    private int state;
    private int number;
    private float money; //手牌实际扣款
    private float item_fee; //项目费
    private float service_charge;//手牌服务费
    private float subtotal;  //见手牌抵扣钱
    private String remark;
    private String technician_no;
    private String position;
    private int is_handsel;
    private String serviceadmin;
    private String presentsadmin;
    private float addprice;
    private int addnum;
    private int paystate;
    private int ordertype;
    private String free_single_remark;
    private String neworderserviceid;
    /**
     * id is kept as a String, unlike the int ids orderserviceid, ordercardid and
     * order_hand_card_id, so it goes through writeString and readString and can be null.
     */
    private String id;
    private int order_hand_card_id;
    private String techselecttype;
    private String leveltitle;
    private int updateservice;
    private int updateroom;
    private int timebegin;
    private int timeend;
    private int addtime;
    private int updatetech;
    private int swaptech;
    private int cancleorder;
    private int delorder;
    private int giveorder;
    private int serviced;
    private int roomid;
    private int ordershowstate;
    private String servicetime;
    private String servicecode;
    private int updateprice;
    private int updatenum;
    //增加的项目是否是加钟的
    private int is_add;
    private int have_add;
    /**
     * child_item_info is stored as one String; any structure inside it is left to callers.
     */
    private String child_item_info;
    private String commodity_type;


    /**
     * Each accessor from here down only reads or assigns its field; none validates, clamps or
     * copies, so a setter keeps negative, zero or null values exactly as given.
     */
    public int getUpdateprice() {
        return updateprice;
    }

    public void setUpdateprice(int updateprice) {
        this.updateprice = updateprice;
    }

    public int getUpdatenum() {
        return updatenum;
    }

    public void setUpdatenum(int updatenum) {
        this.updatenum = updatenum;
    }

    public String getChild_item_info() {
        return child_item_info;
    }

    public void setChild_item_info(String child_item_info) {
        this.child_item_info = child_item_info;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(String commodity_type) {
        this.commodity_type = commodity_type;
    }

    public int getHave_add() {
        return have_add;
    }

    public void setHave_add(int have_add) {
        this.have_add = have_add;
    }

    public int getIs_add() {
        return is_add;
    }

    public void setIs_add(int is_add) {
        this.is_add = is_add;
    }

    public int getUpdateservice() {
        return updateservice;
    }

    public void setUpdateservice(int updateservice) {
        this.updateservice = updateservice;
    }

    public int getUpdateroom() {
        return updateroom;
    }

    public void setUpdateroom(int updateroom) {
        this.updateroom = updateroom;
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

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getUpdatetech() {
        return updatetech;
    }

    public void setUpdatetech(int updatetech) {
        this.updatetech = updatetech;
    }

    public int getSwaptech() {
        return swaptech;
    }

    public void setSwaptech(int swaptech) {
        this.swaptech = swaptech;
    }

    public int getCancleorder() {
        return cancleorder;
    }

    public void setCancleorder(int cancleorder) {
        this.cancleorder = cancleorder;
    }

    public int getDelorder() {
        return delorder;
    }

    public void setDelorder(int delorder) {
        this.delorder = delorder;
    }

    public int getGiveorder() {
        return giveorder;
    }

    public void setGiveorder(int giveorder) {
        this.giveorder = giveorder;
    }

    public int getServiced() {
        return serviced;
    }

    public void setServiced(int serviced) {
        this.serviced = serviced;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getOrdershowstate() {
        return ordershowstate;
    }

    public void setOrdershowstate(int ordershowstate) {
        this.ordershowstate = ordershowstate;
    }

    public String getServicetime() {
        return servicetime;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrder_hand_card_id() {
        return order_hand_card_id;
    }

    public void setOrder_hand_card_id(int order_hand_card_id) {
        this.order_hand_card_id = order_hand_card_id;
    }

    public String getTechselecttype() {
        return techselecttype;
    }

    public void setTechselecttype(String techselecttype) {
        this.techselecttype = techselecttype;
    }

    public float getService_charge() {
        return service_charge;
    }

    public void setService_charge(float service_charge) {
        this.service_charge = service_charge;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public float getAddprice() {
        return addprice;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public int getAddnum() {
        return addnum;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public String getPresentsadmin() {
        return presentsadmin;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    public int getCancancle() {
        return cancancle;
    }

    public void setCancancle(int cancancle) {
        this.cancancle = cancancle;
    }

    public int getOrdercardid() {
        return ordercardid;
    }

    public void setOrdercardid(int ordercardid) {
        this.ordercardid = ordercardid;
    }

    public int getServicetype() {
        return servicetype;
    }

    public void setServicetype(int servicetype) {
        this.servicetype = servicetype;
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

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIspackage() {
        return ispackage;
    }

    public void setIspackage(int ispackage) {
        this.ispackage = ispackage;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public float getItem_fee() {
        return item_fee;
    }

    public void setItem_fee(float item_fee) {
        this.item_fee = item_fee;
    }

    public String getTogether_no() {
        return together_no;
    }

    public void setTogether_no(String together_no) {
        this.together_no = together_no;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_handsel() {
        return is_handsel;
    }

    public void setIs_handsel(int is_handsel) {
        this.is_handsel = is_handsel;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public float getCommodity_price() {
        return commodity_price;
    }

    public void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getCreate_by() {
        return create_by;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getConsumption_account() {
        return consumption_account;
    }

    public void setConsumption_account(String consumption_account) {
        this.consumption_account = consumption_account;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public float getMoney() {
        return money;
    }

    /**
     * Stores the amount as given; money, item_fee, service_charge and subtotal are independent
     * fields, and nothing here keeps any sum relation between them.
     */
    public void setMoney(float money) {
        this.money = money;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; this is the bitmask of special contents
        // that the framework checks.
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that is not their declaration order. Parcel carries no
     * field names, so the Parcel constructor must read the same types in exactly this sequence.
     * Inserting, dropping or moving one write without the matching read shifts every later value,
     * for example turning a written int into a misread float. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so String fields that were never set come back as null after
        // the round trip.
        dest.writeString(this.hand_card_no);
        dest.writeString(this.commodity_name);
        dest.writeFloat(this.commodity_price);
        // number is written here, ahead of the amounts, rather than where it is declared; its read
        // sits at the same position in the Parcel constructor.
        dest.writeInt(this.number);
        dest.writeFloat(this.money);
        dest.writeFloat(this.item_fee);
        dest.writeFloat(this.service_charge);
        dest.writeFloat(this.subtotal);
        dest.writeString(this.remark);
        dest.writeString(this.technician_no);
        dest.writeString(this.position);
        dest.writeInt(this.is_handsel);
        dest.writeString(this.grades);
        dest.writeString(this.create_by);
        dest.writeString(this.create_date);
        dest.writeString(this.create_time);
        dest.writeString(this.consumption_account);
        // commodity_type is declared last but written here, between consumption_account and
        // together_no; the reader mirrors this slot.
        dest.writeString(this.commodity_type);
        dest.writeString(this.together_no);
        dest.writeString(this.refcode);
        dest.writeInt(this.orderserviceid);
        dest.writeInt(this.ispackage);
        dest.writeInt(this.cancancle);
        dest.writeInt(this.ordercardid);
        dest.writeInt(this.servicetype);
        dest.writeString(this.coursetime);
        dest.writeString(this.departuretime);
        dest.writeString(this.roomcode);
        dest.writeString(this.ordertime);
        dest.writeInt(this.state);
        dest.writeString(this.serviceadmin);
        dest.writeString(this.presentsadmin);
        dest.writeFloat(this.addprice);
        // paystate goes before addnum, the reverse of their declaration order; both are ints, so
        // swapping them on one side only raises no error and silently exchanges their values, e.g.
        // paystate 1 and addnum 3 come back as 3 and 1.
        dest.writeInt(this.paystate);
        dest.writeInt(this.addnum);
        dest.writeInt(this.ordertype);
        dest.writeString(this.free_single_remark);
        dest.writeString(this.neworderserviceid);
        dest.writeString(this.id);
        dest.writeInt(this.order_hand_card_id);
        dest.writeString(this.techselecttype);
        dest.writeString(this.leveltitle);
        dest.writeInt(this.updateservice);
        dest.writeInt(this.updateroom);
        dest.writeInt(this.timebegin);
        dest.writeInt(this.timeend);
        dest.writeInt(this.addtime);
        dest.writeInt(this.updatetech);
        dest.writeInt(this.swaptech);
        dest.writeInt(this.cancleorder);
        dest.writeInt(this.delorder);
        dest.writeInt(this.giveorder);
        dest.writeInt(this.serviced);
        dest.writeInt(this.roomid);
        dest.writeInt(this.ordershowstate);
        dest.writeString(this.servicetime);
        dest.writeString(this.servicecode);
        // is_add, have_add, child_item_info, updateprice and updatenum form the tail of the
        // sequence, matching the tail of reads in the constructor.
        dest.writeInt(this.is_add);
        dest.writeInt(this.have_add);
        dest.writeString(this.child_item_info);
        dest.writeInt(this.updateprice);
        dest.writeInt(this.updatenum);
    }

    /**
     * No-argument constructor for building an instance through setters; every field starts at
     * null, 0 or 0f.
     */
    public CardConsumpBean() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading the same sequence of
     * types. It is protected, so code outside the package and its subclasses gets instances
     * through CREATOR.createFromParcel. A Parcel written in another sequence yields misassigned
     * fields rather than an error whenever the types happen to line up.
     */
    protected CardConsumpBean(Parcel in) {
        this.hand_card_no = in.readString();
        this.commodity_name = in.readString();
        this.commodity_price = in.readFloat();
        this.number = in.readInt();
        this.money = in.readFloat();
        this.item_fee = in.readFloat();
        this.service_charge = in.readFloat();
        this.subtotal = in.readFloat();
        this.remark = in.readString();
        this.technician_no = in.readString();
        this.position = in.readString();
        this.is_handsel = in.readInt();
        this.grades = in.readString();
        this.create_by = in.readString();
        this.create_date = in.readString();
        this.create_time = in.readString();
        this.consumption_account = in.readString();
        // commodity_type is read in the slot where writeToParcel placed it, not at its declaration
        // position.
        this.commodity_type = in.readString();
        this.together_no = in.readString();
        this.refcode = in.readString();
        this.orderserviceid = in.readInt();
        this.ispackage = in.readInt();
        this.cancancle = in.readInt();
        this.ordercardid = in.readInt();
        this.servicetype = in.readInt();
        this.coursetime = in.readString();
        this.departuretime = in.readString();
        this.roomcode = in.readString();
        this.ordertime = in.readString();
        this.state = in.readInt();
        this.serviceadmin = in.readString();
        this.presentsadmin = in.readString();
        this.addprice = in.readFloat();
        // paystate then addnum, matching the write order.
        this.paystate = in.readInt();
        this.addnum = in.readInt();
        this.ordertype = in.readInt();
        this.free_single_remark = in.readString();
        this.neworderserviceid = in.readString();
        this.id = in.readString();
        this.order_hand_card_id = in.readInt();
        this.techselecttype = in.readString();
        this.leveltitle = in.readString();
        this.updateservice = in.readInt();
        this.updateroom = in.readInt();
        this.timebegin = in.readInt();
        this.timeend = in.readInt();
        this.addtime = in.readInt();
        this.updatetech = in.readInt();
        this.swaptech = in.readInt();
        this.cancleorder = in.readInt();
        this.delorder = in.readInt();
        this.giveorder = in.readInt();
        this.serviced = in.readInt();
        this.roomid = in.readInt();
        this.ordershowstate = in.readInt();
        this.servicetime = in.readString();
        this.servicecode = in.readString();
        // Tail reads, in the same order as the tail writes.
        this.is_add = in.readInt();
        this.have_add = in.readInt();
        this.child_item_info = in.readString();
        this.updateprice = in.readInt();
        this.updatenum = in.readInt();
    }

    /**
     * CREATOR is the static field the Android framework looks up by name to unparcel this type;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of the requested size whose slots start as null.
     */
    public static final Creator<CardConsumpBean> CREATOR = new Creator<CardConsumpBean>() {
        @Override
        public CardConsumpBean createFromParcel(Parcel source) {
            return new CardConsumpBean(source);
        }

        @Override
        public CardConsumpBean[] newArray(int size) {
            return new CardConsumpBean[size];
        }
    };
}
