/*
 * Carries a card code, service title, service id and order service id between Android components
 * as a Parcelable, with plain accessors for each field.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PostFeeBean implements Parcelable {
    private String lcardcode;
    private String servicetitle;
    private int serviceid;
    private String orderserviceid;

    public String getLcardcode() {
        return lcardcode;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public int getServiceid() {
        return serviceid;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setServiceid(int serviceid) {
        this.serviceid = serviceid;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four fields in a fixed order, and the Parcel constructor reads them back in that
     * same order; adding, removing or reordering a field on only one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lcardcode);
        dest.writeString(this.servicetitle);
        dest.writeInt(this.serviceid);
        dest.writeString(this.orderserviceid);
    }

    /**
     * The public no-argument constructor is for callers that fill the bean through setters;
     * unparceling uses the protected Parcel constructor instead.
     */
    public PostFeeBean() {
    }

    protected PostFeeBean(Parcel in) {
        this.lcardcode = in.readString();
        this.servicetitle = in.readString();
        this.serviceid = in.readInt();
        this.orderserviceid = in.readString();
    }

    /**
     * Android finds CREATOR by this exact name when unparceling; createFromParcel builds one
     * instance from the parcel, and newArray allocates an array of the requested size.
     */
    public static final Creator<PostFeeBean> CREATOR = new Creator<PostFeeBean>() {
        @Override
        public PostFeeBean createFromParcel(Parcel source) {
            return new PostFeeBean(source);
        }

        @Override
        public PostFeeBean[] newArray(int size) {
            return new PostFeeBean[size];
        }
    };
}
