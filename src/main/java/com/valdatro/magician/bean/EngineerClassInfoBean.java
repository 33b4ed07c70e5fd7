/*
 * Holds one technician's record (id, number, name, sex, grades and two status codes) and lets it
 * be passed between Android components as a Parcelable. writeToParcel flattens the seven fields in
 * a fixed order, and CREATOR rebuilds an instance through the protected Parcel constructor, which
 * reads them back in that same order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EngineerClassInfoBean implements Parcelable {

    private int technician_id ;
    private String technician_no;
    private int sex ;
    private int status ;
    private int status_way ;
    private String grades ;
    private String technician_name;

    public EngineerClassInfoBean() {
    }


    public String getGrades() {
        return grades;
    }


    public int getSex() {
        return sex;
    }


    public int getStatus() {
        return status;
    }


    public int getStatus_way() {
        return status_way;
    }


    public int getTechnician_id() {
        return technician_id;
    }


    public String getTechnician_name() {
        return technician_name;
    }


    public String getTechnician_no() {
        return technician_no;
    }


    public void setGrades(String grades) {
        this.grades = grades;
    }


    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }


    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }



    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        // The Parcel carries no field names, so this sequence of three ints and three Strings,
        // interleaved as shown, is the format that the Parcel constructor must read back step for
        // step.
        parcel.writeInt(this.technician_id);
        parcel.writeString(this.technician_no);
        parcel.writeInt(this.sex);
        parcel.writeInt(this.status);
        parcel.writeInt(this.status_way);
        parcel.writeString(this.grades);
        parcel.writeString(this.technician_name);

    }

    /**
     * Android looks up this public static field by name when unparcelling, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Creator<EngineerClassInfoBean> CREATOR = new Creator<EngineerClassInfoBean>() {
        @Override
        public EngineerClassInfoBean createFromParcel(Parcel source) {
            return new EngineerClassInfoBean(source);
        }

        @Override
        public EngineerClassInfoBean[] newArray(int size) {
            return new EngineerClassInfoBean[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads of the same type, such as
     * grades and technician_name, would silently exchange their values.
     */
    protected EngineerClassInfoBean(Parcel parcel) {

        this.technician_id = parcel.readInt();
        this.technician_no = parcel.readString();
        this.sex = parcel.readInt();
        this.status = parcel.readInt();
        this.status_way = parcel.readInt();
        this.grades = parcel.readString();
        this.technician_name = parcel.readString();
    }

}
