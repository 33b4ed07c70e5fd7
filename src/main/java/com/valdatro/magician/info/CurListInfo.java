/*
 * Represents one row as eight ints, a String and a float price, and implements Android's
 * Parcelable so a row can be written into a Parcel and rebuilt through CREATOR. writeToParcel and
 * the Parcel constructor must keep the same order and types; changing one without the other makes
 * every later field read the wrong bytes. The nine-argument constructor sets each field except
 * serviceclass, which stays 0 until setServiceclass is called. The Parcel path writes and reads
 * all ten fields, serviceclass included.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前次单
 */
public class CurListInfo implements Parcelable {

    private int orderpackageid;
    private int packageinfoid;
    private int orderpackageinfoid;
    private int packageitemid;
    private String itemname;
    private float price;
    private int servicetime;
    private int changeservice;
    private int packageinfo_notcount;
    private int serviceclass;

    public int getChangeservice() {
        return changeservice;
    }

    public String getItemname() {
        return itemname;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfo_notcount() {
        return packageinfo_notcount;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public int getPackageitemid() {
        return packageitemid;
    }

    public float getPrice() {
        return price;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getServicetime() {
        return servicetime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfo_notcount(int packageinfo_notcount) {
        this.packageinfo_notcount = packageinfo_notcount;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPackageitemid(int packageitemid) {
        this.packageitemid = packageitemid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setServicetime(int servicetime) {
        this.servicetime = servicetime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the row holds no file descriptors or other special objects for the
        // Parcel to track.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The call order here is the layout of the Parcel: four ints, itemname, price, then four
        // more ints ending with serviceclass. CurListInfo(Parcel) reads in the same order, so any
        // change here needs the matching change there.
        dest.writeInt(this.orderpackageid);
        dest.writeInt(this.packageinfoid);
        dest.writeInt(this.orderpackageinfoid);
        dest.writeInt(this.packageitemid);
        dest.writeString(this.itemname);
        // price is written with writeFloat and must be read back with readFloat; any other read,
        // such as readInt, would take the wrong value and throw off the reads that follow it.
        dest.writeFloat(this.price);
        dest.writeInt(this.servicetime);
        dest.writeInt(this.changeservice);
        dest.writeInt(this.packageinfo_notcount);
        dest.writeInt(this.serviceclass);
    }

    /**
     * Leaves every int and price at 0 and itemname null.
     */
    public CurListInfo() {
    }

    /**
     * Takes the fields in declaration order apart from serviceclass. For example, a row built as
     * (1, 2, 3, 4, "a", 9.5f, 60, 0, 0) reads 0 from getServiceclass.
     */
    public CurListInfo(int orderpackageid, int packageinfoid, int orderpackageinfoid, int packageitemid, String itemname, float price, int servicetime, int changeservice, int packageinfo_notcount) {
        this.orderpackageid = orderpackageid;
        this.packageinfoid = packageinfoid;
        this.orderpackageinfoid = orderpackageinfoid;
        this.packageitemid = packageitemid;
        this.itemname = itemname;
        this.price = price;
        this.servicetime = servicetime;
        this.changeservice = changeservice;
        this.packageinfo_notcount = packageinfo_notcount;
    }

    /**
     * Reads the ten values back in the order writeToParcel wrote them. Being protected, it is
     * reachable only from this package and subclasses; other code goes through CREATOR.
     */
    protected CurListInfo(Parcel in) {
        this.orderpackageid = in.readInt();
        this.packageinfoid = in.readInt();
        this.orderpackageinfoid = in.readInt();
        this.packageitemid = in.readInt();
        this.itemname = in.readString();
        this.price = in.readFloat();
        this.servicetime = in.readInt();
        this.changeservice = in.readInt();
        this.packageinfo_notcount = in.readInt();
        this.serviceclass = in.readInt();
    }

    /**
     * Android looks up this public static field by the name CREATOR when it reads a Parcelable
     * back, so renaming or removing it stops rows from being rebuilt.
     */
    public static final Creator<CurListInfo> CREATOR = new Creator<CurListInfo>() {
        @Override
        public CurListInfo createFromParcel(Parcel source) {
            return new CurListInfo(source);
        }

        @Override
        public CurListInfo[] newArray(int size) {
            // Returns an array of the given length with every slot null; the caller fills it.
            return new CurListInfo[size];
        }
    };
}
