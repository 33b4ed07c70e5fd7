/*
 * Models one entry of an appointment list and lets it be passed between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence. CREATOR is the hook the platform calls to rebuild an
 * instance through that constructor. Booleans travel as single bytes, 1 for true and 0 for false.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预约列表
 */
public class AppointListBean implements Parcelable {
	private String TechCode;// 预约技师工号
	private String AdminName;// 操作人名称
	private boolean IsLock;// 是否锁预约
	private int CancelState;// 取消状态
	private int ID;// 预约表ID
	private int ShopID;// 分店ID
	private int PreID;// 预约编号
	private int TechID;// 预约技师编号
	private int ServiceItem;// 服务项目
	private String CustomMobile;// 客人电话
	private String CustomName;// 客人姓名
	private String AddTime;// 预约添加时间
	private boolean IsConfirm;// 是否确认
	private int AdminID;// 操作人编号
	private String AdminCode;// 操作人号码
	private int State;// 最后更新状态
	private int Sex;// 预约技师性别
	private String ArriveTime;// 到店时间
	private String BeginTime;// 开始时间
	private String LeaveEndTime;// 预计结束时间
	private int KeepMinute;// 钟数
	private String Remark;// 备注
	private String CancleTime;// 取消预约的时间
	private String CancleAdminCode;// 取消预约管理员号码
	/**
	 * TechCardNo is typed as Object, so a caller has to check its runtime type before using it as
	 * anything more specific.
	 */
	private Object TechCardNo;// 技师当前台卡号码
	private boolean IsTime;// 是否预约时间未到

	/**
	 * Reads must match writeToParcel one for one in both type and order, starting with Sex and
	 * TechCode and ending with IsTime. Adding, dropping or reordering a field on only one side
	 * shifts every later read and silently corrupts the rebuilt object. Because the constructor is
	 * protected, outside code gets instances from a Parcel only through CREATOR.
	 */
	protected AppointListBean(Parcel in) {
		Sex = in.readInt();
		TechCode = in.readString();
		AdminName = in.readString();
		// Any non-zero byte becomes true, which mirrors the 1 or 0 that writeToParcel stores for
		// IsLock; IsConfirm and IsTime are handled the same way.
		IsLock = in.readByte() != 0;
		CancelState = in.readInt();
		ID = in.readInt();
		ShopID = in.readInt();
		PreID = in.readInt();
		TechID = in.readInt();
		ServiceItem = in.readInt();
		CustomMobile = in.readString();
		CustomName = in.readString();
		AddTime = in.readString();
		IsConfirm = in.readByte() != 0;
		AdminID = in.readInt();
		AdminCode = in.readString();
		State = in.readInt();
		ArriveTime = in.readString();
		BeginTime = in.readString();
		LeaveEndTime = in.readString();
		KeepMinute = in.readInt();
		Remark = in.readString();
		CancleTime = in.readString();
		CancleAdminCode = in.readString();
		IsTime = in.readByte() != 0;
	}

	public String getAddTime() {
		return AddTime;
	}

	public String getAdminCode() {
		return AdminCode;
	}

	public int getAdminID() {
		return AdminID;
	}

	public String getAdminName() {
		return AdminName;
	}

	public String getArriveTime() {
		return ArriveTime;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public int getCancelState() {
		return CancelState;
	}

	public String getCancleAdminCode() {
		return CancleAdminCode;
	}

	public String getCancleTime() {
		return CancleTime;
	}

	public String getCustomMobile() {
		return CustomMobile;
	}

	public String getCustomName() {
		return CustomName;
	}

	public int getID() {
		return ID;
	}

	public int getKeepMinute() {
		return KeepMinute;
	}

	public String getLeaveEndTime() {
		return LeaveEndTime;
	}

	public int getPreID() {
		return PreID;
	}

	public String getRemark() {
		return Remark;
	}

	public int getServiceItem() {
		return ServiceItem;
	}

	public int getSex() {
		return Sex;
	}

	public int getShopID() {
		return ShopID;
	}

	public int getState() {
		return State;
	}

	public Object getTechCardNo() {
		return TechCardNo;
	}

	public String getTechCode() {
		return TechCode;
	}

	public int getTechID() {
		return TechID;
	}

	/**
	 * These accessors drop the Is prefix of their fields (isConfirm/setConfirm, isLock/setLock,
	 * isTime/setTime). Under JavaBeans naming, the properties are therefore seen as confirm, lock
	 * and time.
	 */
	public boolean isConfirm() {
		return IsConfirm;
	}

	public boolean isLock() {
		return IsLock;
	}

	public boolean isTime() {
		return IsTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setAdminCode(String adminCode) {
		AdminCode = adminCode;
	}

	public void setAdminID(int adminId) {
		AdminID = adminId;
	}

	public void setAdminName(String adminName) {
		AdminName = adminName;
	}

	public void setArriveTime(String arriveTime) {
		ArriveTime = arriveTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public void setCancelState(int cancelState) {
		CancelState = cancelState;
	}

	public void setCancleAdminCode(String cancleAdminCode) {
		CancleAdminCode = cancleAdminCode;
	}

	public void setCancleTime(String cancleTime) {
		CancleTime = cancleTime;
	}

	public void setConfirm(boolean confirm) {
		IsConfirm = confirm;
	}

	public void setCustomMobile(String customMobile) {
		CustomMobile = customMobile;
	}

	public void setCustomName(String customName) {
		CustomName = customName;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setKeepMinute(int keepMinute) {
		KeepMinute = keepMinute;
	}

	public void setLeaveEndTime(String leaveEndTime) {
		LeaveEndTime = leaveEndTime;
	}

	public void setLock(boolean lock) {
		IsLock = lock;
	}

	public void setPreID(int preId) {
		PreID = preId;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setServiceItem(int serviceItem) {
		ServiceItem = serviceItem;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public void setShopID(int shopId) {
		ShopID = shopId;
	}

	public void setState(int state) {
		State = state;
	}

	public void setTechCardNo(Object techCardNo) {
		TechCardNo = techCardNo;
	}

	public void setTechCode(String techCode) {
		TechCode = techCode;
	}

	public void setTechID(int techId) {
		TechID = techId;
	}

	public void setTime(boolean time) {
		IsTime = time;
	}

	@Override
	public int describeContents() {
		// Returns 0 because none of the written values is a file descriptor, which is the only
		// case this flag reports.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sex is written first even though it is declared after many other fields. The parcel
		// layout is defined only by this write order, which the Parcel constructor matches. The
		// flags argument is not consulted.
		dest.writeInt(Sex);
		dest.writeString(TechCode);
		dest.writeString(AdminName);
		dest.writeByte((byte) (IsLock ? 1 : 0));
		dest.writeInt(CancelState);
		dest.writeInt(ID);
		dest.writeInt(ShopID);
		dest.writeInt(PreID);
		dest.writeInt(TechID);
		dest.writeInt(ServiceItem);
		dest.writeString(CustomMobile);
		dest.writeString(CustomName);
		dest.writeString(AddTime);
		dest.writeByte((byte) (IsConfirm ? 1 : 0));
		dest.writeInt(AdminID);
		dest.writeString(AdminCode);
		dest.writeInt(State);
		dest.writeString(ArriveTime);
		dest.writeString(BeginTime);
		dest.writeString(LeaveEndTime);
		dest.writeInt(KeepMinute);
		dest.writeString(Remark);
		dest.writeString(CancleTime);
		dest.writeString(CancleAdminCode);
		dest.writeByte((byte) (IsTime ? 1 : 0));
	}
	
	/**
	 * createFromParcel hands the Parcel to the protected constructor. newArray only allocates an
	 * array of the given size, with every slot null.
	 */
	public static final Creator<AppointListBean> CREATOR = new Creator<AppointListBean>() {
        @Override
        public AppointListBean createFromParcel(Parcel in) {
            return new AppointListBean(in);
        }

        @Override
        public AppointListBean[] newArray(int size) {
            return new AppointListBean[size];
        }
    };

}
