/*
 * Carries three strings, card_no, room_no and position_no, between Android components as a
 * Parcelable. writeToParcel writes them in a fixed order, and the Parcel constructor reads them
 * back in that same order; CREATOR uses that constructor to rebuild instances. The no-argument
 * constructor leaves all three null.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自助吊牌拖单传值对象
 */

public class SelfCallDragInBean implements Parcelable
{

	/**
	 * card_no : 105
	 * room_no : 、101、102、201
	 */

	private String card_no;
	private String room_no;
	private String position_no;

	public String getCard_no()
	{
		return card_no;
	}

	public String getPosition_no()
	{
		return position_no;
	}

	public String getRoom_no()
	{
		return room_no;
	}

	public void setCard_no(String card_no)
	{
		this.card_no = card_no;
	}

	public void setPosition_no(String position_no)
	{
		this.position_no = position_no;
	}

	public void setRoom_no(String room_no)
	{
		this.room_no = room_no;
	}


    public SelfCallDragInBean()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order must match the Parcel constructor exactly, because a Parcel stores values by
		// position and not by name. Adding or swapping a field on one side only would shift every
		// later value. writeString accepts null and readString gives it back.
		dest.writeString(this.card_no);
		dest.writeString(this.room_no);
		dest.writeString(this.position_no);
	}

	protected SelfCallDragInBean(Parcel in)
	{
		this.card_no = in.readString();
		this.room_no = in.readString();
		this.position_no = in.readString();
	}

	public static final Creator<SelfCallDragInBean> CREATOR = new Creator<SelfCallDragInBean>() {
		@Override
		public SelfCallDragInBean createFromParcel(Parcel source)
		{
			return new SelfCallDragInBean(source);
		}

		@Override
		public SelfCallDragInBean[] newArray(int size)
		{
			return new SelfCallDragInBean[size];
		}
	};
}
