/*
 * Bundles the details of one appointment as a Parcelable, with a public no-argument constructor
 * for building one through setters. writeToParcel and the protected Parcel constructor must walk
 * the fields in the same sequence and with the same types, because a Parcel stores no field names.
 * CREATOR connects the two for the platform.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentDetailBean implements Parcelable{

	/**
	 * An instance built here starts with every int at 0 and every String null until the setters
	 * fill it.
	 */
	public AppointmentDetailBean() {
	}

	private int sex;
	private String techNo;
	private int state;
	private String customName;// 客人姓名
	private String customMobile;// 客人手机
	private String leaveTime;// 离开时间
	private String remark;// 备注
	private String creatNo;// 创建预约管理员号码
	private String creatTime;// 创建时间
	private String cancelNo;// 取消管理员号码
	private String cancelTime;// 取消时间
	private int ID;// 预约表ID
	/**
	 * mReserve_type is read and written through getReserve_type and setReserve_type, without the m
	 * prefix.
	 */
	private int mReserve_type;
	private String roomCode;
	/**
	 * reverseEndTime is read and written through getRevverseEndTime and setRevverseEndTime, so
	 * searching for the field name alone misses its callers.
	 */
	private String reverseStartTime;
	private String reverseEndTime;
	private String AdminName;
	/**
	 * isTime is an int with no values defined here. Its getter is getIsTime, so bean-style mapping
	 * sees a property named isTime.
	 */
	private int isTime;
	private String CancleName;
	
	
	@Override
	public int describeContents() {
		// Returns 0 since no file descriptor is written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order, from sex through CancleName, is the parcel layout and must match the
		// reads in the Parcel constructor one for one. A new field has to be added at the same
		// position on both sides. The flags argument is ignored.
		dest.writeInt(sex);
		dest.writeString(techNo);
		dest.writeInt(state);
		dest.writeString(customName);
		dest.writeString(customMobile);
		dest.writeString(leaveTime);
		dest.writeString(remark);
		dest.writeString(creatNo);
		dest.writeString(creatTime);
		dest.writeString(cancelNo);
		dest.writeString(cancelTime);
		dest.writeInt(ID);
		dest.writeInt(mReserve_type);
		dest.writeString(roomCode);
		dest.writeString(reverseStartTime);
		dest.writeString(reverseEndTime);
		dest.writeString(AdminName);
		dest.writeInt(isTime);
		dest.writeString(CancleName);
	}
	
	/**
	 * createFromParcel passes the Parcel to the protected constructor, and newArray returns an
	 * array of the requested size with every slot null.
	 */
	public static final Parcelable.Creator<AppointmentDetailBean> CREATOR = new Parcelable.Creator<AppointmentDetailBean>() {
        @Override
        public AppointmentDetailBean createFromParcel(Parcel source) {
            return new AppointmentDetailBean(source);
        }

        @Override
        public AppointmentDetailBean[] newArray(int size) {
            return new AppointmentDetailBean[size];
        }
    };
    
    /**
     * Reads run in the same order as writeToParcel, ending with isTime and CancleName. Using
     * readString where readInt belongs, or skipping a field, shifts every later value.
     */
    protected AppointmentDetailBean(Parcel in) {
        this.sex = in.readInt();
        this.techNo = in.readString();
        this.state = in.readInt();
        this.customName = in.readString();
        this.customMobile = in.readString();
        this.leaveTime = in.readString();
        this.remark = in.readString();
        this.creatNo = in.readString();
        this.creatTime = in.readString();
        this.cancelNo = in.readString();
        this.cancelTime = in.readString();
        this.ID = in.readInt();
        this.mReserve_type = in.readInt();
        this.roomCode = in.readString();
        this.reverseStartTime = in.readString();
        this.reverseEndTime = in.readString();
        this.AdminName = in.readString();
        this.isTime = in.readInt();
        this.CancleName = in.readString();
    }
	public String getAdminName() {
		return AdminName;
	}

	public String getCancelNo() {
		return cancelNo;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public String getCancleName() {
		return CancleName;
	}

	public String getCreatNo() {
		return creatNo;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public String getCustomMobile() {
		return customMobile;
	}

	public String getCustomName() {
		return customName;
	}

	public int getID() {
		return ID;
	}

	public int getIsTime() {
		return isTime;
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public String getRemark() {
		return remark;
	}

	public int getReserve_type() {
		return mReserve_type;
	}

	public String getReverseStartTime() {
		return reverseStartTime;
	}

	public String getRevverseEndTime() {
		return reverseEndTime;
	}

	public String getRoomCode() {
		return roomCode;
	}

	public int getSex() {
		return sex;
	}

	public int getState() {
		return state;
	}

	public String getTechNo() {
		return techNo;
	}

	public void setAdminName(String adminName) {
		AdminName = adminName;
	}

	public void setCancelNo(String cancelNo) {
		this.cancelNo = cancelNo;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCancleName(String cancleName) {
		CancleName = cancleName;
	}

	public void setCreatNo(String creatNo) {
		this.creatNo = creatNo;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public void setCustomMobile(String customMobile) {
		this.customMobile = customMobile;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setIsTime(int isTime) {
		this.isTime = isTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setReserve_type(int mReserve_type) {
		this.mReserve_type = mReserve_type;
	}

	public void setReverseStartTime(String reverseStartTime) {
		this.reverseStartTime = reverseStartTime;
	}

	public void setRevverseEndTime(String reverseEndTime) {
		this.reverseEndTime = reverseEndTime;
	}

	public void setRoomCode(String roomCode) {
		this.roomCode = roomCode;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTechNo(String techNo) {
		this.techNo = techNo;
	}
	


}
