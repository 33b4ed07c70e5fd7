/*
 * Carries four Date fields, an int state and three strings, and is Parcelable. Parceling covers
 * only state, Mobile, TechCardNoOrRoomCode and AdminCode. An instance rebuilt through CREATOR
 * therefore has LeaveBeginTime, LeaveEndTime, AddTime and EndTime null, even if they were set
 * before writing.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class QueryTechParaBean implements Parcelable {
	/**
	 * The Dates start null, and setters keep the passed Date reference itself. Because Date is
	 * mutable, later changes to that object show through this bean.
	 */
	private Date LeaveBeginTime = null;
	private Date LeaveEndTime = null;
	private Date AddTime = null;
	private Date EndTime = null;
	private int state;
	/**
	 * The strings start empty rather than null, but a null that was parceled comes back as null.
	 */
	private String Mobile = "";
	private String TechCardNoOrRoomCode = "";
	private String AdminCode = "";
	public QueryTechParaBean(){}
	public Date getAddTime() {
		return AddTime;
	}
	public String getAdminCode() {
		return AdminCode;
	}
	public Date getEndTime() {
		return EndTime;
	}
	public Date getLeaveBeginTime() {
		return LeaveBeginTime;
	}
	public Date getLeaveEndTime() {
		return LeaveEndTime;
	}
	public String getMobile() {
		return Mobile;
	}
	public int getState() {
		return state;
	}
	public String getTechCardNoOrRoomCode() {
		return TechCardNoOrRoomCode;
	}
	public void setAddTime(Date addTime) {
		AddTime = addTime;
	}
	public void setAdminCode(String adminCode) {
		AdminCode = adminCode;
	}
	public void setEndTime(Date endTime) {
		EndTime = endTime;
	}
	public void setLeaveBeginTime(Date leaveBeginTime) {
		LeaveBeginTime = leaveBeginTime;
	}
	public void setLeaveEndTime(Date leaveEndTime) {
		LeaveEndTime = leaveEndTime;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setTechCardNoOrRoomCode(String techCardNoOrRoomCode) {
		TechCardNoOrRoomCode = techCardNoOrRoomCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.state);
		dest.writeString(this.Mobile);
		dest.writeString(this.TechCardNoOrRoomCode);
		dest.writeString(this.AdminCode);
	}

	protected QueryTechParaBean(Parcel in) {
		this.state = in.readInt();
		this.Mobile = in.readString();
		this.TechCardNoOrRoomCode = in.readString();
		this.AdminCode = in.readString();
	}

	public static final Parcelable.Creator<QueryTechParaBean> CREATOR = new Parcelable.Creator<QueryTechParaBean>() {
		@Override
		public QueryTechParaBean createFromParcel(Parcel source) {
			return new QueryTechParaBean(source);
		}

		@Override
		public QueryTechParaBean[] newArray(int size) {
			return new QueryTechParaBean[size];
		}
	};
}
