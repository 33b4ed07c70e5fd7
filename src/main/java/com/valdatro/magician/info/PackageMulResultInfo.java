/*
 * Carries a success code, an id list string, an int flag and two lists of success and error items,
 * and can travel inside an Android Parcel. writeToParcel writes successcode, idlist and
 * orderispackage in that order. The Parcel constructor reads them back in the same order, and
 * CREATOR calls that constructor when rebuilding an instance. An instance rebuilt this way always
 * has null successlist and errorlist, even if the sender had filled them.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PackageMulResultInfo implements Parcelable {

    private int successcode;
    private String idlist;
    private int orderispackage;

    private ArrayList<PackageSucessItemInfo> successlist;
    private ArrayList<PackageErrorListItemInfo> errorlist;

    public ArrayList<PackageErrorListItemInfo> getErrorlist() {
        return errorlist;
    }

    public String getIdlist() {
        return idlist;
    }

    public int getOrderispackage() {
        return orderispackage;
    }

    public int getSuccesscode() {
        return successcode;
    }

    public ArrayList<PackageSucessItemInfo> getSuccesslist() {
        return successlist;
    }

    public void setErrorlist(ArrayList<PackageErrorListItemInfo> errorlist) {
        this.errorlist = errorlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public void setOrderispackage(int orderispackage) {
        this.orderispackage = orderispackage;
    }

    public void setSuccesscode(int successcode) {
        this.successcode = successcode;
    }

    public void setSuccesslist(ArrayList<PackageSucessItemInfo> successlist) {
        this.successlist = successlist;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no special objects such as file descriptors.
        return 0;
    }

    // Only the scalar fields are parcelled; the success and error lists are not.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; moving writeString
        // before a writeInt would shift every later read.
        dest.writeInt(this.successcode);
        dest.writeString(this.idlist);
        dest.writeInt(this.orderispackage);
    }

    public PackageMulResultInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the two lists are left null
     * here.
     */
    protected PackageMulResultInfo(Parcel in) {
        this.successcode = in.readInt();
        this.idlist = in.readString();
        this.orderispackage = in.readInt();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class;
     * newArray only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<PackageMulResultInfo> CREATOR = new Parcelable.Creator<PackageMulResultInfo>() {
        @Override
        public PackageMulResultInfo createFromParcel(Parcel source) {
            return new PackageMulResultInfo(source);
        }

        @Override
        public PackageMulResultInfo[] newArray(int size) {
            return new PackageMulResultInfo[size];
        }
    };
}
