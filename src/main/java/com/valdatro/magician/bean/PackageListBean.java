/*
 * Holds one package: its title, id, selected and total counts, and its PackageInerListBean items.
 * It is Parcelable, and the items travel nested inside the same Parcel. The write order is title,
 * item list, id, selectNum, totalNum, which differs from the field declaration order. The Parcel
 * constructor mirrors that order, so any change must be made to both methods together.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * totalNum;//总次数
 * selectNum;//选择次数
 */
public class PackageListBean implements Parcelable
{
    private String packagetitle;
    private int id;

    private int selectNum;
    private int totalNum;
    /**
     * Package-private and null until setPackageitemlist is called.
     */
    ArrayList<PackageInerListBean> packageitemlist;

    public int getId()
    {
        return id;
    }

    /**
     * Returns the stored list itself, so changes to its items, such as setCheck, change this
     * package.
     */
    public List<PackageInerListBean> getPackageitemlist()
    {
        return packageitemlist;
    }

    public String getPackagetitle()
    {
        return packagetitle;
    }

    public int getSelectNum()
    {
        return selectNum;
    }

    public int getTotalNum()
    {
        return totalNum;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setPackageitemlist(ArrayList<PackageInerListBean> packageitemlist)
    {
        this.packageitemlist = packageitemlist;
    }

    public void setPackagetitle(String packagetitle)
    {
        this.packagetitle = packagetitle;
    }

    public void setSelectNum(int selectNum)
    {
        this.selectNum = selectNum;
    }

    public void setTotalNum(int totalNum)
    {
        this.totalNum = totalNum;
    }

    public PackageListBean()
    {
    }

    public static final Creator<PackageListBean> CREATOR = new Creator<PackageListBean>()
    {
        @Override
        public PackageListBean createFromParcel(Parcel in)
        {
            return new PackageListBean(in);
        }

        @Override
        public PackageListBean[] newArray(int size)
        {
            return new PackageListBean[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.packagetitle);
        // Written second, right after the title. Each item writes its own fields and its clock-way
        // list through its writeToParcel. A null list is marked and reads back as null.
        dest.writeTypedList(this.packageitemlist);
        dest.writeInt(this.id);
        dest.writeInt(this.selectNum);
        dest.writeInt(this.totalNum);
    }

    /**
     * Reads the title, then the item list, then the three ints, mirroring writeToParcel. Reading
     * the ints before the list would misread every value that follows.
     */
    protected PackageListBean(Parcel in)
    {
        this.packagetitle = in.readString();
        this.packageitemlist = in.createTypedArrayList(PackageInerListBean.CREATOR);
        this.id = in.readInt();
        this.selectNum = in.readInt();
        this.totalNum = in.readInt();
    }
}
