/*
 * Carries one line item's values, such as commodity id, name, price, count, fee and various codes
 * and times, as mutable fields that can travel through an Android Parcel. writeToParcel puts all
 * 21 fields into the Parcel in one fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Getters and setters only store and return
 * values; nothing computes price times num or checks any field.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor is the only one declared, so Java adds no public no-argument constructor;
 * outside this package and its subclasses, instances come from CREATOR.
 */
public class ItemInfo implements Parcelable {
    private int commodity_id;
    private String itemname;
    /**
     * price and fee are float, not double, and go through writeFloat and readFloat, so the Parcel
     * carries their 32-bit value unchanged.
     */
    private float price;
    private int num;
    private float fee;
    private String hand_card_no;
    private String addadmincode;
    private String techcode;
    private String seatcode;
    private String addtime;
    private String salescode;
    /**
     * These int codes default to 0 and are passed through as given; nothing here interprets their
     * values.
     */
    private int serviceclass;
    private int changeservice;
    private int sex;
    private int orderpackageinfoid;
    private int orderpackageid;
    private int packageinfoid;

    public String getCoursetime() {
        return coursetime;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    /**
     * Declared after its accessors, which Java allows; the four fields declared here are still
     * written to the Parcel, at the end.
     */
    private String coursetime;
    private String departuretime;
    private String roomcode;
    private String free_single_remark;

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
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


    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public int getChangeservice() {
        return changeservice;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getSalescode() {
        return salescode;
    }

    public void setSalescode(String salescode) {
        this.salescode = salescode;
    }


    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public String getAddadmincode() {
        return addadmincode;
    }

    public void setAddadmincode(String addadmincode) {
        this.addadmincode = addadmincode;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commodity_id);
        dest.writeString(this.itemname);
        dest.writeFloat(this.price);
        dest.writeInt(this.num);
        dest.writeFloat(this.fee);
        dest.writeString(this.hand_card_no);
        dest.writeString(this.addadmincode);
        dest.writeString(this.techcode);
        dest.writeString(this.seatcode);
        dest.writeString(this.addtime);
        dest.writeString(this.salescode);
        dest.writeInt(this.serviceclass);
        dest.writeInt(this.changeservice);
        dest.writeInt(this.sex);
        dest.writeInt(this.orderpackageinfoid);
        dest.writeInt(this.orderpackageid);
        dest.writeInt(this.packageinfoid);
        // The four fields declared among the accessors are appended last; a new field has to be
        // added at the same point in both this method and the constructor.
        dest.writeString(this.coursetime);
        dest.writeString(this.departuretime);
        dest.writeString(this.roomcode);
        dest.writeString(this.free_single_remark);
    }

    /**
     * Reads the 21 values back in write order; strings written as null come back as null.
     */
    protected ItemInfo(Parcel in) {
        this.commodity_id = in.readInt();
        this.itemname = in.readString();
        this.price = in.readFloat();
        this.num = in.readInt();
        this.fee = in.readFloat();
        this.hand_card_no = in.readString();
        this.addadmincode = in.readString();
        this.techcode = in.readString();
        this.seatcode = in.readString();
        this.addtime = in.readString();
        this.salescode = in.readString();
        this.serviceclass = in.readInt();
        this.changeservice = in.readInt();
        this.sex = in.readInt();
        this.orderpackageinfoid = in.readInt();
        this.orderpackageid = in.readInt();
        this.packageinfoid = in.readInt();
        this.coursetime = in.readString();
        this.departuretime = in.readString();
        this.roomcode = in.readString();
        this.free_single_remark = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild ItemInfo objects;
     * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel source) {
            return new ItemInfo(source);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };
}
