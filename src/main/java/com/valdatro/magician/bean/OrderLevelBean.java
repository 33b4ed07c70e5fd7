/*
 * Holds one selectable level: its id, title, sale price and a selection flag. The Parcelable
 * methods let it be passed between Android components. writeToParcel and the Parcel constructor
 * handle ID, Title, SalePrice and isSelect in the same order, because Parcel reads are positional
 * and a mismatch would shift every later value.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderLevelBean implements Parcelable
{
    private int ID;
    private String Title;
    private double SalePrice;
    /**
     * Carried through parcelling as well, so the selection state survives being passed along.
     */
    private boolean isSelect;


    public int getID()
    {
        return ID;
    }

    public double getSalePrice()
    {
        return SalePrice;
    }

    public String getTitle()
    {
        return Title;
    }

    public boolean isSelect()
    {
        return isSelect;
    }

    public void setID(int ID)
    {
        this.ID = ID;
    }

    public void setSalePrice(double salePrice)
    {
        SalePrice = salePrice;
    }

    public void setSelect(boolean select)
    {
        isSelect = select;
    }

    public void setTitle(String title)
    {
        Title = title;
    }

    public OrderLevelBean()
    {
    }

    public static final Creator<OrderLevelBean> CREATOR = new Creator<OrderLevelBean>()
    {
        @Override
        public OrderLevelBean createFromParcel(Parcel in)
        {
            return new OrderLevelBean(in);
        }

        @Override
        public OrderLevelBean[] newArray(int size)
        {
            return new OrderLevelBean[size];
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
        dest.writeInt(this.ID);
        dest.writeString(this.Title);
        dest.writeDouble(this.SalePrice);
        // Parcel is written here without a boolean method, so the flag goes out as a byte, 1 for
        // true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reached through CREATOR. It reads the fields in exactly the order writeToParcel wrote them.
     * Any non-zero byte reads back as a selected level.
     */
    protected OrderLevelBean(Parcel in)
    {
        this.ID = in.readInt();
        this.Title = in.readString();
        this.SalePrice = in.readDouble();
        this.isSelect = in.readByte() != 0;
    }
}
