/*
 * Describes one consumption line on a bill, with project name, price, quantity, tip, technician,
 * referrer, room and several package and commodity ids, and moves it between components as a
 * Parcelable. It can be filled either all at once through the 23-argument constructor or piecemeal
 * through the no-arg constructor and setters. writeToParcel flattens the fields in one fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The constructor's parameter order, the field declaration order and the parcel
 * order are three different orders, so each must be matched on its own terms when edited.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpenseQueryBean implements Parcelable {

    private String addtime;
    private int changeservice;
    private int commodity_id;
    private String coursetime;
    private String data;
    private String departuretime;
    private String free_single_remark;
    private String jobNumber;
    private String lockBoard;
    private int num;
    private int orderpackageid;
    private int orderpackageinfoid;
    private int packageinfoid;
    private String position;
    /**
     * Price and tip are floats; the class does no rounding or arithmetic on them, so any totals
     * are computed by callers.
     */
    private float price;
    private String pro_name;
    private String referrer;
    private String roomcode;
    private int serviceclass;
    private int sex;
    private String technician;
    private String time;
    private float tip;

    /**
     * Arguments are positional and many share a type, so a caller that swaps, for example,
     * orderpackageid and packageinfoid (both int) compiles cleanly but stores the values in the
     * wrong fields; orderpackageinfoid comes first here even though it is written seventeenth to
     * the parcel.
     */
    public ExpenseQueryBean(int orderpackageinfoid, String time, String data, String pro_name, float price, int num, String jobNumber, String lockBoard, String position, String referrer, float tip, String technician, String addtime, int serviceclass, int changeservice, int sex, int commodity_id, int orderpackageid, int packageinfoid, String coursetime, String departuretime, String roomcode, String free_single_remark) {
        this.addtime = addtime;
        this.changeservice = changeservice;
        this.commodity_id = commodity_id;
        this.coursetime = coursetime;
        this.data = data;
        this.departuretime = departuretime;
        this.free_single_remark = free_single_remark;
        this.jobNumber = jobNumber;
        this.lockBoard = lockBoard;
        this.num = num;
        this.orderpackageid = orderpackageid;
        this.orderpackageinfoid = orderpackageinfoid;
        this.packageinfoid = packageinfoid;
        this.position = position;
        this.price = price;
        this.pro_name = pro_name;
        this.referrer = referrer;
        this.roomcode = roomcode;
        this.serviceclass = serviceclass;
        this.sex = sex;
        this.technician = technician;
        this.time = time;
        this.tip = tip;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getChangeservice() {
        return changeservice;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public String getData() {
        return data;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getLockBoard() {
        return lockBoard;
    }

    public int getNum() {
        return num;
    }

    public int getOrderpackageid() {
        return orderpackageid;
    }

    public int getOrderpackageinfoid() {
        return orderpackageinfoid;
    }

    public int getPackageinfoid() {
        return packageinfoid;
    }

    public String getPosition() {
        return position;
    }

    public float getPrice() {
        return price;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public int getServiceclass() {
        return serviceclass;
    }

    public int getSex() {
        return sex;
    }

    public String getTechnician() {
        return technician;
    }

    public String getTime() {
        return time;
    }

    public float getTip() {
        return tip;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setChangeservice(int changeservice) {
        this.changeservice = changeservice;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setLockBoard(String lockBoard) {
        this.lockBoard = lockBoard;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderpackageid(int orderpackageid) {
        this.orderpackageid = orderpackageid;
    }

    public void setOrderpackageinfoid(int orderpackageinfoid) {
        this.orderpackageinfoid = orderpackageinfoid;
    }

    public void setPackageinfoid(int packageinfoid) {
        this.packageinfoid = packageinfoid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setServiceclass(int serviceclass) {
        this.serviceclass = serviceclass;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTip(float tip) {
        this.tip = tip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        // The parcel order starts with time, data, pro_name and then price as a float, so the
        // Parcel constructor must call readFloat at exactly the fourth position; reading an int
        // there would misinterpret the bits and shift nothing else, because both types take four
        // bytes.
        parcel.writeString(this.time);
        parcel.writeString(this.data);
        parcel.writeString(this.pro_name);
        parcel.writeFloat(this.price);
        parcel.writeInt(this.num);
        parcel.writeString(this.jobNumber);
        parcel.writeString(this.lockBoard);
        parcel.writeString(this.position);
        parcel.writeString(this.referrer);
        // tip is the second float; it sits between referrer and technician and must be read back
        // at that same position.
        parcel.writeFloat(this.tip);
        parcel.writeString(this.technician);
        parcel.writeString(this.addtime);
        parcel.writeInt(this.serviceclass);
        parcel.writeInt(this.changeservice);
        parcel.writeInt(this.sex);
        parcel.writeInt(this.commodity_id);
        // Three ids in a row (orderpackageinfoid, orderpackageid, packageinfoid) are all ints, so
        // a reordering here that is not mirrored in the reader would go unnoticed at run time.
        parcel.writeInt(this.orderpackageinfoid);
        parcel.writeInt(this.orderpackageid);
        parcel.writeInt(this.packageinfoid);
        parcel.writeString(this.coursetime);
        parcel.writeString(this.departuretime);
        parcel.writeString(this.roomcode);
        parcel.writeString(this.free_single_remark);

    }

    /**
     * The no-arg constructor leaves every String null and every number 0, so a bean built this way
     * and parcelled straight away round-trips those defaults.
     */
    public ExpenseQueryBean() {
    }

    public static final Creator<ExpenseQueryBean> CREATOR = new Creator<ExpenseQueryBean>() {
        @Override
        public ExpenseQueryBean createFromParcel(Parcel source) {
            return new ExpenseQueryBean(source);
        }

        @Override
        public ExpenseQueryBean[] newArray(int size) {
            return new ExpenseQueryBean[size];
        }
    };

    /**
     * Reads the 23 values in the same order writeToParcel wrote them: eleven leading values
     * through technician, then addtime, seven ints, and four trailing Strings.
     */
    protected ExpenseQueryBean(Parcel parcel) {

        this.time = parcel.readString();
        this.data = parcel.readString();
        this.pro_name = parcel.readString();
        this.price = parcel.readFloat();
        this.num = parcel.readInt();
        this.jobNumber = parcel.readString();
        this.lockBoard = parcel.readString();
        this.position = parcel.readString();
        this.referrer = parcel.readString();
        this.tip = parcel.readFloat();
        this.technician = parcel.readString();
        this.addtime = parcel.readString();
        this.serviceclass = parcel.readInt();
        this.changeservice = parcel.readInt();
        this.sex = parcel.readInt();
        this.commodity_id = parcel.readInt();
        this.orderpackageinfoid = parcel.readInt();
        this.orderpackageid = parcel.readInt();
        this.packageinfoid = parcel.readInt();
        this.coursetime = parcel.readString();
        this.departuretime = parcel.readString();
        this.roomcode = parcel.readString();
        this.free_single_remark = parcel.readString();
    }
}
