/*
 * Holds the choices for booking a clock: the clock mode, phone and tech number, tech sex and
 * level, lock flag, commodity id, project price and a give-check flag, plus a list of
 * OrderLevelBean entries. It implements Parcelable, but only part of its state goes through the
 * Parcel. The default tech sex comes from the user-info singleton whenever an instance is created.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.List;

public class ClockWayBean implements Parcelable {

    public ClockWayBean() {
    }

    /**
     * This initializer runs before every constructor body, including the Parcel constructor, so
     * each construction queries MagicianUserInfo. The Parcel constructor then overwrites the
     * value. Example: if getDefaultSex returns 2, techSex starts at 1.
     */
    private int techSex = MagicianUserInfo.getInstance(AppLoader.getInstance()).getDefaultSex() - 1;
    private int ClockWay;
    private int commodityId;
    private int techLevel;
    private int isLock;
    private float techProJPrice;
    private boolean isGiveCheck;
    private String phoneNo;
    private String techNo;
    /**
     * Package-private. The getter and setter hand over this same list reference without copying
     * it, so outside changes to the list show up here.
     */
    List<OrderLevelBean> mTechLevelBeans;

    public int getClockWay() {
        return ClockWay;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public int getIsLock() {
        return isLock;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public int getTechLevel() {
        return techLevel;
    }

    public List<OrderLevelBean> getTechLevelBeans() {
        return mTechLevelBeans;
    }

    public String getTechNo() {
        return techNo;
    }

    public float getTechProJPrice() {
        return techProJPrice;
    }

    public int getTechSex() {
        return techSex;
    }

    public boolean isGiveCheck() {
        return isGiveCheck;
    }

    public void setClockWay(int clockWay) {
        ClockWay = clockWay;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setGiveCheck(boolean giveCheck) {
        isGiveCheck = giveCheck;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setTechLevel(int techLevel) {
        this.techLevel = techLevel;
    }

    public void setTechLevelBeans(List<OrderLevelBean> techLevelBeans) {
        mTechLevelBeans = techLevelBeans;
    }

    public void setTechNo(String techNo) {
        this.techNo = techNo;
    }

    public void setTechProJPrice(float techProJPrice) {
        this.techProJPrice = techProJPrice;
    }

    public void setTechSex(int techSex) {
        this.techSex = techSex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ClockWay);
        dest.writeString(this.phoneNo);
        dest.writeString(this.techNo);
        dest.writeInt(this.techSex);
        dest.writeInt(this.techLevel);
        // For a null list, writeTypedList writes -1, and createTypedArrayList then gives back null
        // rather than an empty list.
        dest.writeTypedList(this.mTechLevelBeans);
        dest.writeInt(this.isLock);
    }

    /**
     * Must read in the same order as writeToParcel. Each read consumes the next value in the
     * Parcel, so any change to one method needs the same change in the other.
     */
    protected ClockWayBean(Parcel in) {
        this.ClockWay = in.readInt();
        this.phoneNo = in.readString();
        this.techNo = in.readString();
        this.techSex = in.readInt();
        this.techLevel = in.readInt();
        this.mTechLevelBeans = in.createTypedArrayList(OrderLevelBean.CREATOR);
        this.isLock = in.readInt();
    }

    /**
     * The framework finds this static CREATOR field by name to rebuild ClockWayBean instances and
     * arrays.
     */
    public static final Creator<ClockWayBean> CREATOR = new Creator<ClockWayBean>() {
        @Override
        public ClockWayBean createFromParcel(Parcel source) {
            return new ClockWayBean(source);
        }

        @Override
        public ClockWayBean[] newArray(int size) {
            return new ClockWayBean[size];
        }
    };
}
