/*
 * Describes one selectable technician entry with display strings, counts, status codes and a
 * selection flag, and can be passed between Android components as a Parcelable. The no-arg
 * constructor seeds the entry so a fresh one can be shown before any data is set. writeToParcel
 * and the Parcel constructor move a fixed set of fields in one shared order, and CREATOR links
 * that constructor into Android's unparcelling. The getters and setters hold no logic, so the
 * selection flag changes only through setIsSelected.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CampanaTechSelectBean implements Parcelable {
    private String tech_local;
    private String tech_min_image;
    private int bcstate;
    private String engineer_name;
    private int tech_id;
    private String tech_num;
    private String tech_type;
    private String tech_state;
    private int state;
    private int bgcolor_state;//技师背景颜色状态
    private String tech_clock_type;//技师上钟状态
    /**
     * Set through setIsSelected and read through isSelected; in the parcel it travels as a single
     * byte.
     */
    private boolean isSelected;
    private int ordernum;//技师点钟数
    private int appointnum;//技师预约数
    private int callnum;//技师呼叫数

    private String schedu_title;//时钟状态
    private String banchistate;
    private int service_state;   //服务状态
    private int minute;           //服务状态超过的时间

    /**
     * age, sex and leveltitle read 0, 0 and null until set; the no-arg constructor sets sex
     * explicitly to 0.
     */
    private int age;
    private int sex;
    private String leveltitle;

    /**
     * Sets seven string fields to empty so they can be read without a null check; the assignments
     * of false and 0 only restate Java's defaults. leveltitle, schedu_title and banchistate stay
     * null.
     */
    public CampanaTechSelectBean() {
        tech_num = "";
        tech_type = "";
        tech_state = "";
        tech_clock_type = "";
        isSelected = false;
        sex = 0;
        tech_id = 0;
        bgcolor_state = 0;
        tech_local = "";
        tech_min_image = "";
        engineer_name = "";
        ordernum = 0;
    }

    public int getAge() {
        return age;
    }

    public int getAppointnum() {
        return appointnum;
    }

    public String getBanchistate() {
        return banchistate;
    }

    public int getBcstate() {
        return bcstate;
    }

    public int getBgcolor_state() {
        return bgcolor_state;
    }

    public int getCallnum() {
        return callnum;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public int getMinute() {
        return minute;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public String getSchedu_title() {
        return schedu_title;
    }

    public int getService_state() {
        return service_state;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public String getTech_clock_type() {
        return tech_clock_type;
    }

    public int getTech_id() {
        return tech_id;
    }

    public String getTech_local() {
        return tech_local;
    }

    public String getTech_min_image() {
        return tech_min_image;
    }

    public String getTech_num() {
        return tech_num;
    }

    public String getTech_state() {
        return tech_state;
    }

    public String getTech_type() {
        return tech_type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppointnum(int appointnum) {
        this.appointnum = appointnum;
    }

    public void setBanchistate(String banchistate) {
        this.banchistate = banchistate;
    }

    public void setBcstate(int bcstate) {
        this.bcstate = bcstate;
    }

    public void setBgcolor_state(int bgcolor_state) {
        this.bgcolor_state = bgcolor_state;
    }

    public void setCallnum(int callnum) {
        this.callnum = callnum;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setSchedu_title(String schedu_title) {
        this.schedu_title = schedu_title;
    }

    public void setService_state(int service_state) {
        this.service_state = service_state;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTech_clock_type(String tech_clock_type) {
        this.tech_clock_type = tech_clock_type;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    public void setTech_local(String tech_local) {
        this.tech_local = tech_local;
    }

    public void setTech_min_image(String tech_min_image) {
        this.tech_min_image = tech_min_image;
    }

    public void setTech_num(String tech_num) {
        this.tech_num = tech_num;
    }

    public void setTech_state(String tech_state) {
        this.tech_state = tech_state;
    }

    public void setTech_type(String tech_type) {
        this.tech_type = tech_type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor: four strings, the flag as
     * a byte, three ints, three strings, three ints, then leveltitle. A field added on one side
     * must be added at the same position on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tech_num);
        dest.writeString(tech_type);
        dest.writeString(tech_state);
        dest.writeString(tech_clock_type);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(sex);
        dest.writeInt(tech_id);
        dest.writeInt(bgcolor_state);
        dest.writeString(tech_local);
        dest.writeString(tech_min_image);
        dest.writeString(engineer_name);
        dest.writeInt(ordernum);
        dest.writeInt(appointnum);
        dest.writeInt(callnum);
        dest.writeString(leveltitle);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Unlike the no-arg constructor, it does not
     * seed empty strings, so a string written as null comes back null.
     */
    public CampanaTechSelectBean(Parcel parcel) {
        tech_num = parcel.readString();
        tech_type = parcel.readString();
        tech_state = parcel.readString();
        tech_clock_type = parcel.readString();
        // Tests for non-zero rather than equality with 1, so any non-zero byte reads back as
        // selected.
        isSelected = parcel.readByte() != 0;
        sex = parcel.readInt();
        tech_id = parcel.readInt();
        bgcolor_state = parcel.readInt();
        tech_local = parcel.readString();
        tech_min_image = parcel.readString();
        engineer_name = parcel.readString();
        ordernum = parcel.readInt();
        appointnum = parcel.readInt();
        callnum = parcel.readInt();
        leveltitle = parcel.readString();
    }

    /**
     * Android looks up this public static field by name to rebuild instances and arrays of this
     * type.
     */
    public static final Creator<CampanaTechSelectBean> CREATOR = new Creator<CampanaTechSelectBean>() {
        @Override
        public CampanaTechSelectBean createFromParcel(Parcel in) {
            return new CampanaTechSelectBean(in);
        }

        @Override
        public CampanaTechSelectBean[] newArray(int size) {
            return new CampanaTechSelectBean[size];
        }
    };
}
