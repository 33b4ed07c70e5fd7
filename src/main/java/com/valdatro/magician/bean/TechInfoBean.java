/*
 * Describes one technician assignment record and moves it between Android components as a
 * Parcelable. The record covers the technician, clock and service types, room, time, several bill
 * and order ids, hand-card number, level, position and a state code. writeToParcel writes all
 * sixteen fields, and the Parcel constructor reads them back in the same order and with the same
 * types; CREATOR calls that constructor to rebuild instances. isSelect starts at -1 rather than 0,
 * so a fresh bean carries the third of its three codes.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 专用技师实体类
 * <p>
 * card_no 手牌 newbill_item_id 钟ID
 */

public class TechInfoBean implements Parcelable
{
	/**
	 * id :
	 * clock_type : 0
	 * server_type : 0
	 * room_no : null
	 * time : null
	 * server_id : 0
	 * tech_no : null
	 */
	private int tech_id;
	private String clock_type;
	private String server_type;
	private String room_no;
	private String time;
	private int server_id;
	private int bill_item_id; //钟id
	private int orderserviceid; //曾名点id
	/**
	 * Kept as a String while bill_item_id is an int, so the two cannot be compared or copied into
	 * each other without conversion.
	 */
	private String new_bill_item_id;
	private String tech_no;
	private String card_no;
	/**
	 * The no-argument constructor keeps this -1. The Parcel constructor restores whatever int was
	 * written, so -1 survives a round trip.
	 */
	private int isSelect = -1;    //1.选中  0.非选  -1.不显示选中框
	private String leveltitle;
	private String servicetime;
	private String position;

	/**
	 * 0-正常 1-全推 2-省推(钟推)
	 * 1-0是全推， 1-2是省推
	 * 0-2 是全推， 0-1是省推
	 * "super_empty_flag":0,  //1是全推  ，2省推
	 */
	private int techState;

	public int getBill_item_id()
	{
		return bill_item_id;
	}

	public String getCard_no()
	{
		return card_no;
	}

	public String getClock_type()
	{
		return clock_type;
	}

	public int getIsSelect()
	{
		return isSelect;
	}

	public String getLeveltitle()
	{
		return leveltitle;
	}

	public String getNew_bill_item_id()
	{
		return new_bill_item_id;
	}

	public int getOrderserviceid()
	{
		return orderserviceid;
	}

	public String getPosition()
	{
		return position;
	}

	public String getRoom_no()
	{
		return room_no;
	}

	public int getServer_id()
	{
		return server_id;
	}

	public String getServer_type()
	{
		return server_type;
	}

	public String getServicetime()
	{
		return servicetime;
	}

	public int getTechState()
	{
		return techState;
	}

	public int getTech_id()
	{
		return tech_id;
	}

	public String getTech_no()
	{
		return tech_no;
	}

	public String getTime()
	{
		return time;
	}

	public void setBill_item_id(int bill_item_id)
	{
		this.bill_item_id = bill_item_id;
	}

	public void setCard_no(String card_no)
	{
		this.card_no = card_no;
	}

	public void setClock_type(String clock_type)
	{
		this.clock_type = clock_type;
	}

	public void setIsSelect(int isSelect)
	{
		this.isSelect = isSelect;
	}

	public void setLeveltitle(String leveltitle)
	{
		this.leveltitle = leveltitle;
	}

	public void setNew_bill_item_id(String new_bill_item_id)
	{
		this.new_bill_item_id = new_bill_item_id;
	}

	public void setOrderserviceid(int orderserviceid)
	{
		this.orderserviceid = orderserviceid;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setRoom_no(String room_no)
	{
		this.room_no = room_no;
	}

	public void setServer_id(int server_id)
	{
		this.server_id = server_id;
	}

	public void setServer_type(String server_type)
	{
		this.server_type = server_type;
	}

	public void setServicetime(String servicetime)
	{
		this.servicetime = servicetime;
	}

	public void setTechState(int techState)
	{
		this.techState = techState;
	}

	public void setTech_id(int tech_id)
	{
		this.tech_id = tech_id;
	}

	public void setTech_no(String tech_no)
	{
		this.tech_no = tech_no;
	}

	public void setTime(String time)
	{
		this.time = time;
	}


    /**
     * Leaves every field at its Java default except isSelect, which stays -1.
     */
    public TechInfoBean()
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
		// This sequence must mirror the Parcel constructor field by field: ints through
		// writeInt/readInt and strings through writeString/readString. Parcel data carries no
		// names, so a mismatch in order or type misreads every later field. For example, moving
		// isSelect ahead of card_no here alone would misread card_no and everything after it.
		dest.writeInt(this.tech_id);
		dest.writeString(this.clock_type);
		dest.writeString(this.server_type);
		dest.writeString(this.room_no);
		dest.writeString(this.time);
		dest.writeInt(this.server_id);
		dest.writeInt(this.bill_item_id);
		dest.writeInt(this.orderserviceid);
		dest.writeString(this.new_bill_item_id);
		dest.writeString(this.tech_no);
		dest.writeString(this.card_no);
		dest.writeInt(this.isSelect);
		dest.writeString(this.leveltitle);
		dest.writeString(this.servicetime);
		dest.writeString(this.position);
		dest.writeInt(this.techState);
	}

	protected TechInfoBean(Parcel in)
	{
		this.tech_id = in.readInt();
		this.clock_type = in.readString();
		this.server_type = in.readString();
		this.room_no = in.readString();
		this.time = in.readString();
		this.server_id = in.readInt();
		this.bill_item_id = in.readInt();
		this.orderserviceid = in.readInt();
		this.new_bill_item_id = in.readString();
		this.tech_no = in.readString();
		this.card_no = in.readString();
		this.isSelect = in.readInt();
		this.leveltitle = in.readString();
		this.servicetime = in.readString();
		this.position = in.readString();
		this.techState = in.readInt();
	}

	/**
	 * Required by the Parcelable contract. createFromParcel delegates to the protected
	 * constructor, and newArray allocates a null-filled array of the requested size.
	 */
	public static final Creator<TechInfoBean> CREATOR = new Creator<TechInfoBean>()
	{
		@Override
		public TechInfoBean createFromParcel(Parcel source)
		{
			return new TechInfoBean(source);
		}

		@Override
		public TechInfoBean[] newArray(int size)
		{
			return new TechInfoBean[size];
		}
	};
}
