/*
 * Holds the same three grade fields as ClassBean, but implements Parcelable instead of
 * Serializable so it can travel in an Android Intent or Bundle. writeToParcel flattens the fields
 * and CREATOR rebuilds them through the protected Parcel constructor.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassesDropCardItemBean implements Parcelable {

    private int grades_id;
    private String grades_name;
    private int grades_status;

    public ClassesDropCardItemBean() {
    }

    public int getGrades_id() {
        return grades_id;
    }

    public String getGrades_name() {
        return grades_name;
    }

    public int getGrades_status() {
        return grades_status;
    }

    public void setGrades_id(int grades_id) {
        this.grades_id = grades_id;
    }

    public void setGrades_name(String grades_name) {
        this.grades_name = grades_name;
    }

    public void setGrades_status(int grades_status) {
        this.grades_status = grades_status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, status, name, which is not the order the fields are declared in.
        // The Parcel constructor reads in this same order, so the write and read sequences must
        // always be changed together.
        dest.writeInt(this.grades_id);
        dest.writeInt(this.grades_status);
        dest.writeString(this.grades_name);
    }

    /**
     * Reads the values back in exactly the write order; a mismatch would put the status into the
     * id and shift the name.
     */
    protected ClassesDropCardItemBean(Parcel in) {
        this.grades_id = in.readInt();
        this.grades_status = in.readInt();
        this.grades_name = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<ClassesDropCardItemBean> CREATOR = new Creator<ClassesDropCardItemBean>() {
        @Override
        public ClassesDropCardItemBean createFromParcel(Parcel source) {
            return new ClassesDropCardItemBean(source);
        }

        @Override
        public ClassesDropCardItemBean[] newArray(int size) {
            return new ClassesDropCardItemBean[size];
        }
    };
}
