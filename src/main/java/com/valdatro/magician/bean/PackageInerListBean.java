/*
 * Holds one item inside a package: its title, minutes, price, quantity, required flag, check
 * state, clock class, project id, package detail id and clock-way options. It is Parcelable, so it
 * can travel nested inside PackageListBean. writeToParcel and the Parcel constructor process the
 * ten fields in the same order. Any new field has to go into both methods in the same position.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PackageInerListBean implements Parcelable
{
    private String servicetitle;
    private int serviceminute;
    private float price;
    /**
     * Starts at 1, so a new item counts as one unit until set otherwise.
     */
    private int number = 1;//可选项目的数量
    /**
     * Defaults to 1, so under the rule in the trailing note a new item is required until set to 0.
     */
    private int is_need = 1;//是否是必选，1为必要好，0为非必选
    /**
     * Written to the Parcel as one byte and restored as true for any non-zero byte.
     */
    private boolean isCheck;

    private int service_class;//0未选，1正钟，2加钟   其他是加钟后的第几钟，,3记点仔钟，4 let me 钟
    private int id;//是项目ID,工序ID

    private int PackageInfoID;//	套餐详细ID

    /**
     * Declared as ArrayList because createTypedArrayList returns one. The getter exposes it as a
     * List. It is null until set.
     */
    private ArrayList<ClockWayBean> mClockWayBeans;

    public List<ClockWayBean> getClockWayBeans()
    {
        return mClockWayBeans;
    }

    public int getId()
    {
        return id;
    }

    public int getIs_need()
    {
        return is_need;
    }

    public int getNumber()
    {
        return number;
    }

    public int getPackageInfoID()
    {
        return PackageInfoID;
    }

    public float getPrice()
    {
        return price;
    }

    public int getService_class()
    {
        return service_class;
    }

    public int getServiceminute()
    {
        return serviceminute;
    }

    public String getServicetitle()
    {
        return servicetitle;
    }

    public boolean isCheck()
    {
        return isCheck;
    }

    public void setCheck(boolean check)
    {
        isCheck = check;
    }

    public void setClockWayBeans(ArrayList<ClockWayBean> clockWayBeans)
    {
        mClockWayBeans = clockWayBeans;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIs_need(int is_need)
    {
        this.is_need = is_need;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }



    public void setPackageInfoID(int packageInfoID)
    {
        PackageInfoID = packageInfoID;
    }

    public void setPrice(float price)
    {
        this.price = price;
    }

    public void setService_class(int service_class)
    {
        this.service_class = service_class;
    }

    public void setServiceminute(int serviceminute)
    {
        this.serviceminute = serviceminute;
    }

    public void setServicetitle(String servicetitle)
    {
        this.servicetitle = servicetitle;
    }



    public PackageInerListBean()
    {
    }

    public static final Parcelable.Creator<PackageInerListBean> CREATOR = new Parcelable.Creator<PackageInerListBean>()
    {
        @Override
        public PackageInerListBean createFromParcel(Parcel in)
        {
            return new PackageInerListBean(in);
        }

        @Override
        public PackageInerListBean[] newArray(int size)
        {
            return new PackageInerListBean[size];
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
        dest.writeString(this.servicetitle);
        dest.writeInt(this.serviceminute);
        dest.writeFloat(this.price);
        dest.writeInt(this.number);
        dest.writeInt(this.is_need);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.service_class);
        dest.writeInt(this.id);
        dest.writeInt(this.PackageInfoID);
        // writeTypedList accepts a null list and marks it, so the constructor's
        // createTypedArrayList gives back null rather than an empty list. Each element is written
        // by its own writeToParcel.
        dest.writeTypedList(this.mClockWayBeans);
    }

    /**
     * Protected and reached through CREATOR. Restoring the clock-way list needs
     * ClockWayBean.CREATOR, so that list must be read last, matching where it was written.
     */
    protected PackageInerListBean(Parcel in)
    {
        this.servicetitle = in.readString();
        this.serviceminute = in.readInt();
        this.price = in.readFloat();
        this.number = in.readInt();
        this.is_need = in.readInt();
        this.isCheck = in.readByte() != 0;
        this.service_class = in.readInt();
        this.id = in.readInt();
        this.PackageInfoID = in.readInt();
        this.mClockWayBeans = in.createTypedArrayList(ClockWayBean.CREATOR);
    }
}
