/*
 * Holds six independent permission flags and makes them Parcelable so they can travel in an Intent
 * or Bundle; writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Operations the logged-in user may do on appointments (add, delete, modify, query, cancel, spend),
 * taken from the purview tree.
 */
public class AuthorityBean implements Parcelable {

    /**
     * Each flag defaults to false, so a bean made with the no-argument constructor grants nothing
     * until a setter runs.
     */
    private boolean add;
    private boolean delete;
    private boolean modify;
    private boolean querry;
    private boolean cancel;
    private boolean spend;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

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

    public boolean isQuerry() {
        return querry;
    }

    public void setQuerry(boolean querry) {
        this.querry = querry;
    }

    /**
     * Unlike the first four flags, cancel and spend use get rather than is as the getter prefix;
     * callers must use these names.
     */
    public boolean getCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean getSpend() {
        return spend;
    }

    public void setSpend(boolean spend) {
        this.spend = spend;
    }

    public AuthorityBean() {
    }

    /**
     * Reads one byte per flag in the order add, delete, modify, querry, cancel, spend; any nonzero
     * byte counts as true. Changing this order without changing writeToParcel would swap
     * permissions between flags.
     */
    protected AuthorityBean(Parcel in) {
        add = in.readByte() != 0;
        delete = in.readByte() != 0;
        modify = in.readByte() != 0;
        querry = in.readByte() != 0;
        cancel = in.readByte() != 0;
        spend = in.readByte() != 0;
    }

    public static final Creator<AuthorityBean> CREATOR = new Creator<AuthorityBean>() {
        @Override
        public AuthorityBean createFromParcel(Parcel in) {
            return new AuthorityBean(in);
        }

        @Override
        public AuthorityBean[] newArray(int size) {
            return new AuthorityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, in the order the Parcel constructor reads them;
        // flags is not used.
        dest.writeByte((byte) (add ? 1 : 0));
        dest.writeByte((byte) (delete ? 1 : 0));
        dest.writeByte((byte) (modify ? 1 : 0));
        dest.writeByte((byte) (querry ? 1 : 0));
        dest.writeByte((byte) (cancel ? 1 : 0));
        dest.writeByte((byte) (spend ? 1 : 0));
    }
}
