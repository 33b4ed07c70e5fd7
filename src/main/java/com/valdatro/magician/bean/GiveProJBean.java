/*
 * Describes one given project item, with title, price, added time, order-service id and an
 * ispackage flag, and passes it between components as a Parcelable. writeToParcel writes the five
 * fields in declaration order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiveProJBean implements Parcelable {
	private String title;
	private float price;
    private String addTime;
    /**
     * orderserviceid is a String here, while ExchangeTechBean stores its orderserviceid as an int,
     * so code moving ids between the two must convert.
     */
    private String orderserviceid;
    private int  ispackage;

    public GiveProJBean() {
    }

	public String getAddTime() {
		return addTime;
	}

	public int getIspackage() {
		return ispackage;
	}

	public String  getOrderserviceid() {
		return orderserviceid;
	}

	public float getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setIspackage(int ispackage) {
		this.ispackage = ispackage;
	}

	public void setOrderserviceid(String orderserviceid) {
		this.orderserviceid = orderserviceid;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {


        // The sequence String, float, String, String, int is the parcel format; the reader has to
        // use readFloat for the second value and readInt for the last.
        parcel.writeString(this.title);
        parcel.writeFloat(this.price);
        parcel.writeString(this.addTime);
        parcel.writeString(this.orderserviceid);
        parcel.writeInt(this.ispackage);

    }

	public static final Creator<GiveProJBean> CREATOR = new Creator<GiveProJBean>() {
        @Override
        public GiveProJBean createFromParcel(Parcel source) {
            return new GiveProJBean(source);
        }

        @Override
        public GiveProJBean[] newArray(int size) {
            return new GiveProJBean[size];
        }
    };

	/**
	 * Mirrors writeToParcel exactly; if another field is added, it must be appended at the same
	 * position on both sides.
	 */
	protected GiveProJBean(Parcel parcel) {

        this.title = parcel.readString();
        this.price = parcel.readFloat();
        this.addTime = parcel.readString();
        this.orderserviceid = parcel.readString();
        this.ispackage = parcel.readInt();
    }
}
