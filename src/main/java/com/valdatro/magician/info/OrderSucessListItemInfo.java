/*
 * Flat Parcelable record for one ordered item, matching the labels on its fields: project name,
 * service class, clock type, requested and actual sex, price, count, technician, position number,
 * and the order opener and recommender with their codes, plus room, flags, duration, remark and
 * technician code. Values come in through setters or the Parcel constructor. writeToParcel and
 * that constructor use the same 22-field order, which follows the declaration order.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSucessListItemInfo implements Parcelable {
	private String proj_name;//项目名称
	private int serviceclass;//服务类别
	private int clockType;//钟类
	private int sex;	//指钟性别
	/**
	 * Kept as a float and parcelled with writeFloat, so a value keeps only float precision, unlike
	 * the double prices in OrderSuccessBean.
	 */
	private float price;//价格
	private int count;	//数量
	private String tech_name;//技师
	private int realsex;   //实际性别
	private String position_no;//部位号码
	private String open_man;//开单人
	private String open_man_no;//开单人code
	private String recomand_man;//推销人
	private String recomand_man_no;//推销人code
	/**
	 * The fields from room_no on carry no labels; they are stored and parcelled as given with no
	 * range checks, ints starting at 0 and strings at null.
	 */
	private String room_no;
	private int is_need;
	private int is_give;
	private int commodity_id;
	private int duration;
	private int orderispackage;
	private String remark;
	private String tech_code;
	private int is_check;
	
	/**
	 * Builds an empty record for the setters to fill.
	 */
	public OrderSucessListItemInfo(){}
	public int getClockType() {
		return clockType;
	}
	public int getCommodity_id() {
		return commodity_id;
	}
	public int getCount() {
		return count;
	}
	public int getDuration() {
		return duration;
	}
	public int getIs_check() {
		return is_check;
	}
	public int getIs_give() {
		return is_give;
	}
	public int getIs_need() {
		return is_need;
	}
	public String getOpen_man() {
		return open_man;
	}
	public String getOpen_man_no() {
		return open_man_no;
	}
	public int getOrderispackage() {
		return orderispackage;
	}
	public String getPosition_no() {
		return position_no;
	}
	public float getPrice() {
		return price;
	}
	public String getProj_name() {
		return proj_name;
	}
	public int getRealsex() {
		return realsex;
	}
	public String getRecomand_man() {
		return recomand_man;
	}
	public String getRecomand_man_no() {
		return recomand_man_no;
	}
	public String getRemark() {
		return remark;
	}
	public String getRoom_no() {
		return room_no;
	}
	public int getServiceclass() {
		return serviceclass;
	}
	public int getSex() {
		return sex;
	}
	public String getTech_code() {
		return tech_code;
	}
	public String getTech_name() {
		return tech_name;
	}
	public void setClockType(int clockType) {
		this.clockType = clockType;
	}
	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}
	public void setIs_give(int is_give) {
		this.is_give = is_give;
	}
	public void setIs_need(int is_need) {
		this.is_need = is_need;
	}
	public void setOpen_man(String open_man) {
		this.open_man = open_man;
	}
	public void setOpen_man_no(String open_man_no) {
		this.open_man_no = open_man_no;
	}
	public void setOrderispackage(int orderispackage) {
		this.orderispackage = orderispackage;
	}
	public void setPosition_no(String position_no) {
		this.position_no = position_no;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setRealsex(int realsex) {
		this.realsex = realsex;
	}
	public void setRecomand_man(String recomand_man) {
		this.recomand_man = recomand_man;
	}
	public void setRecomand_man_no(String recomand_man_no) {
		this.recomand_man_no = recomand_man_no;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}
	public void setServiceclass(int serviceclass) {
		this.serviceclass = serviceclass;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setTech_code(String tech_code) {
		this.tech_code = tech_code;
	}
	public void setTech_name(String tech_name) {
		this.tech_name = tech_name;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.proj_name);
		dest.writeInt(this.serviceclass);
		dest.writeInt(this.clockType);
		dest.writeInt(this.sex);
		// writeFloat here pairs with readFloat in the constructor; using another width on only one
		// side would shift every later slot.
		dest.writeFloat(this.price);
		dest.writeInt(this.count);
		dest.writeString(this.tech_name);
		dest.writeInt(this.realsex);
		dest.writeString(this.position_no);
		dest.writeString(this.open_man);
		dest.writeString(this.open_man_no);
		dest.writeString(this.recomand_man);
		dest.writeString(this.recomand_man_no);
		dest.writeString(this.room_no);
		dest.writeInt(this.is_need);
		dest.writeInt(this.is_give);
		dest.writeInt(this.commodity_id);
		dest.writeInt(this.duration);
		dest.writeInt(this.orderispackage);
		dest.writeString(this.remark);
		dest.writeString(this.tech_code);
		dest.writeInt(this.is_check);
	}

	/**
	 * Called through CREATOR; reads each field in the slot writeToParcel used.
	 */
	protected OrderSucessListItemInfo(Parcel in) {
		this.proj_name = in.readString();
		this.serviceclass = in.readInt();
		this.clockType = in.readInt();
		this.sex = in.readInt();
		this.price = in.readFloat();
		this.count = in.readInt();
		this.tech_name = in.readString();
		this.realsex = in.readInt();
		this.position_no = in.readString();
		this.open_man = in.readString();
		this.open_man_no = in.readString();
		this.recomand_man = in.readString();
		this.recomand_man_no = in.readString();
		this.room_no = in.readString();
		this.is_need = in.readInt();
		this.is_give = in.readInt();
		this.commodity_id = in.readInt();
		this.duration = in.readInt();
		this.orderispackage = in.readInt();
		this.remark = in.readString();
		this.tech_code = in.readString();
		this.is_check = in.readInt();
	}

	/**
	 * The Parcelable framework looks up this public static field by the name CREATOR to unparcel
	 * the record, including inside typed lists.
	 */
	public static final Parcelable.Creator<OrderSucessListItemInfo> CREATOR = new Parcelable.Creator<OrderSucessListItemInfo>() {
		@Override
		public OrderSucessListItemInfo createFromParcel(Parcel source) {
			return new OrderSucessListItemInfo(source);
		}

		@Override
		public OrderSucessListItemInfo[] newArray(int size) {
			// Allocates an array of the requested size whose elements start as null.
			return new OrderSucessListItemInfo[size];
		}
	};
}
