/*
 * Holds two permission flags and lets Android pass them between components as a Parcel, writing
 * each flag as one byte and reading them back in the same order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether package consumptions may be deleted or modified (from the purview tree).
 */
public class PackageAuthorityBean implements Parcelable {

    private boolean delete;
    private boolean modify;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

    public PackageAuthorityBean() {
    }

    protected PackageAuthorityBean(Parcel in) {
        // Reads must follow writeToParcel's order, delete then modify; any nonzero byte reads as
        // true, so byte 1 gives true and 0 gives false.
        delete = in.readByte() != 0;
        modify = in.readByte() != 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel and to make typed
     * arrays of them.
     */
    public static final Creator<PackageAuthorityBean> CREATOR = new Creator<PackageAuthorityBean>() {
        @Override
        public PackageAuthorityBean createFromParcel(Parcel in) {
            return new PackageAuthorityBean(in);
        }

        @Override
        public PackageAuthorityBean[] newArray(int size) {
            return new PackageAuthorityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeByte((byte) (modify ? 1 : 0));
    }
}
