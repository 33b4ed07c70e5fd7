/*
 * Holds the values of an order form: card number, room number, position, referrer, remark, order
 * id, technician number and a clock-type flag. It is Parcelable so the form can be handed between
 * Android components. The seven Strings default to empty only when the bean is built with the
 * no-argument constructor. A null String written to the Parcel reads back as null, so a round trip
 * does not restore the empty default. Adding a field means changing writeToParcel and the Parcel
 * constructor together, in the same position.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSaveBean implements Parcelable
{
    private String card_no = "";
    private String room_no = "";
    private String position = "";
    private String referrer = "";
    private String remark = "";
    private String orderId = "";
    private String techNo = "";
    /**
     * Written last to the Parcel, after the seven Strings, and read back last.
     */
    private int clockType = 0;//0 未点中，1 选中


    public String getCard_no()
    {
        return card_no;
    }

    public int getClockType()
    {
        return clockType;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getPosition()
    {
        return position;
    }

    public String getReferrer()
    {
        return referrer;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getRoom_no()
    {
        return room_no;
    }

    public String getTechNo()
    {
        return techNo;
    }

    public void setCard_no(String card_no)
    {
        this.card_no = card_no;
    }

    public void setClockType(int clockType)
    {
        this.clockType = clockType;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public void setReferrer(String referrer)
    {
        this.referrer = referrer;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setRoom_no(String room_no)
    {
        this.room_no = room_no;
    }

    public void setTechNo(String techNo)
    {
        this.techNo = techNo;
    }

    public OrderSaveBean()
    {
    }

    public static final Creator<OrderSaveBean> CREATOR = new Creator<OrderSaveBean>()
    {
        @Override
        public OrderSaveBean createFromParcel(Parcel in)
        {
            return new OrderSaveBean(in);
        }

        @Override
        public OrderSaveBean[] newArray(int size)
        {
            return new OrderSaveBean[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the seven Strings in declaration order and then clockType. The Parcel constructor
     * depends on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.card_no);
        dest.writeString(this.room_no);
        dest.writeString(this.position);
        dest.writeString(this.referrer);
        dest.writeString(this.remark);
        dest.writeString(this.orderId);
        dest.writeString(this.techNo);
        dest.writeInt(this.clockType);
    }

    /**
     * Unlike the other Parcelable beans in this package, this constructor is public, so code
     * outside CREATOR can rebuild a bean straight from a Parcel. It must read in the same order
     * writeToParcel writes.
     */
    public OrderSaveBean(Parcel in)
    {
        this.card_no = in.readString();
        this.room_no = in.readString();
        this.position = in.readString();
        this.referrer = in.readString();
        this.remark = in.readString();
        this.orderId = in.readString();
        this.techNo = in.readString();
        this.clockType = in.readInt();
    }
}
