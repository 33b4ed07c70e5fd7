/*
 * Holds tech_name, tech_no, department and salemanid, and implements Android's Parcelable so
 * instances can be flattened into a Parcel and rebuilt through CREATOR. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a Parcel is read back in
 * sequence.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MacketingBean implements Parcelable {

    private String tech_name;
    private String tech_no;
    private String department;
    private int salemanid;

    public MacketingBean() {
    }

    public String getDepartment() {
        return department;
    }

    public int getSalemanid() {
        return salemanid;
    }

    public String getTech_name() {
        return tech_name;
    }

    public String getTech_no() {
        return tech_no;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setSalemanid(int salemanid) {
        this.salemanid = salemanid;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public void setTech_no(String tech_no) {
        this.tech_no = tech_no;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is tech_name, tech_no, department, salemanid, and the Parcel constructor
        // reads in exactly this order, so adding or moving a field means changing both places.
        dest.writeString(this.tech_name);
        dest.writeString(this.tech_no);
        dest.writeString(this.department);
        dest.writeInt(this.salemanid);
    }

    /**
     * Leaves salemanid at its default of 0.
     */
    public MacketingBean(String tech_name, String tech_no, String department) {
        this.tech_name = tech_name;
        this.tech_no = tech_no;
        this.department = department;
    }

    protected MacketingBean(Parcel in) {
        this.tech_name = in.readString();
        this.tech_no = in.readString();
        this.department = in.readString();
        this.salemanid = in.readInt();
    }

    public static final Parcelable.Creator<MacketingBean> CREATOR = new Parcelable.Creator<MacketingBean>() {
        @Override
        public MacketingBean createFromParcel(Parcel source) {
            return new MacketingBean(source);
        }

        @Override
        public MacketingBean[] newArray(int size) {
            return new MacketingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flattened.
        return 0;
    }
}
