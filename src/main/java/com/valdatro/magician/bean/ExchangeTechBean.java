/*
 * Carries one row describing a technician exchange on an order (card number, technician code and
 * name, old and new order-service ids, titles, seat, service time and selection type) and ships it
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor mirror
 * each other field for field, and CREATOR connects the constructor to Android's unparcelling.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeTechBean implements Parcelable {
	private String lcard_no;
	private String techcode;
	private int orderserviceid;
	private String neworderserviceid;
	private String title;
	private String leveltitle;
	private String seatcode;
	private String servicetime;
	private String techname;
	/**
	 * Starts at -1 rather than Java's default 0, so a bean built with the no-arg constructor has a
	 * distinct value from one whose flag was explicitly set to 0.
	 */
	private int isSelect = -1;
	private String techselecttype;

	public ExchangeTechBean() {
    }

	public int getIsSelect() {
		return isSelect;
	}

	public String getLcard_no() {
		return lcard_no;
	}

	public String getLeveltitle() {
		return leveltitle;
	}

	public String getNeworderserviceid() {
		return neworderserviceid;
	}

	/**
	 * orderserviceid is an int while neworderserviceid is a String, so callers comparing the two
	 * must convert one of them.
	 */
	public int getOrderserviceid() {
		return orderserviceid;
	}

	public String getSeatcode() {
		return seatcode;
	}

	public String getServicetime() {
		return servicetime;
	}

	public String getTechcode() {
		return techcode;
	}

	public String getTechname() {
		return techname;
	}

	public String getTechselecttype() {
		return techselecttype;
	}

	public String getTitle() {
		return title;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public void setLcard_no(String lcard_no) {
		this.lcard_no = lcard_no;
	}

	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}

	public void setNeworderserviceid(String neworderserviceid) {
		this.neworderserviceid = neworderserviceid;
	}

	public void setOrderserviceid(int orderserviceid) {
		this.orderserviceid = orderserviceid;
	}

	public void setSeatcode(String seatcode) {
		this.seatcode = seatcode;
	}

	public void setServicetime(String servicetime) {
		this.servicetime = servicetime;
	}

	public void setTechcode(String techcode) {
		this.techcode = techcode;
	}

	public void setTechname(String techname) {
		this.techname = techname;
	}

	public void setTechselecttype(String techselecttype) {
		this.techselecttype = techselecttype;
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


        // The write order (String, String, int, then six Strings, an int and a String) is the wire
        // format; any field added here must be read at the same position in the Parcel
        // constructor.
        parcel.writeString(this.lcard_no);
        parcel.writeString(this.techcode);
        parcel.writeInt(this.orderserviceid);
        parcel.writeString(this.neworderserviceid);
        parcel.writeString(this.title);
        parcel.writeString(this.leveltitle);
        parcel.writeString(this.seatcode);
        parcel.writeString(this.servicetime);
        parcel.writeString(this.techname);
        // isSelect is parcelled too, so a selection made on one screen survives being passed to
        // another, including the -1 default.
        parcel.writeInt(this.isSelect);
        parcel.writeString(this.techselecttype);

    }

	public static final Creator<ExchangeTechBean> CREATOR = new Creator<ExchangeTechBean>() {
        @Override
        public ExchangeTechBean createFromParcel(Parcel source) {
            return new ExchangeTechBean(source);
        }

        @Override
        public ExchangeTechBean[] newArray(int size) {
            return new ExchangeTechBean[size];
        }
    };

	/**
	 * Mirrors writeToParcel read for read; a mismatch would not throw for same-typed neighbours
	 * but would put values in the wrong fields.
	 */
	protected ExchangeTechBean(Parcel parcel) {

        this.lcard_no = parcel.readString();
        this.techcode = parcel.readString();
        this.orderserviceid = parcel.readInt();
        this.neworderserviceid = parcel.readString();
        this.title = parcel.readString();
        this.leveltitle = parcel.readString();
        this.seatcode = parcel.readString();
        this.servicetime = parcel.readString();
        this.techname = parcel.readString();
        this.isSelect = parcel.readInt();
        this.techselecttype = parcel.readString();
    }

}
