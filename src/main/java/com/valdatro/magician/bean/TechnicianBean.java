/*
 * Holds one technician's record as plain fields with getter/setter pairs, and lets it cross
 * Android component boundaries as a Parcelable. writeToParcel and the private Parcel constructor
 * move only seven fields, in one fixed order, and CREATOR hands the parcel to that constructor
 * when Android rebuilds the object. Every other field, such as technician_id, engineer_name, stars
 * and isChecked, comes back at its Java default (0, null or false) after a parcel round trip.
 * toString prints only the first thirteen fields.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TechnicianBean implements Parcelable {

    private int technician_id;
    private String technician_no;
    private int sex;
    private String technician_type;
    private int status;
    private int down_time;
    private String engineer_name;
    private String intro;
    private String birthplace;
    private int age;
    private int stars;
    private String min_img;
    private String max_img;
    private int appointnum;
    private int ordernum;
    private String banchistate;
    private String techstate;
    private String leveltitle;// 技师的等级名称
    private int state;
    private int status_way; // 状态转换方式
    private int bcstate;
    private int callnum;
    private int minute;
    private String tech_index;
    private String reserve_time;
    /**
     * Selection flag read through isChecked() and set through setIsChecked(); it is neither
     * printed by toString nor written to the parcel, so it is false again on an object rebuilt
     * from a parcel.
     */
    private boolean isChecked;

    @Override
    public String toString() {
        // Stops at max_img, so appointnum through isChecked are left out of the text. String
        // fields are wrapped in single quotes, so a null name prints as 'null' with the quotes.
        return "TechnicianBean{" +
                "technician_id=" + technician_id +
                ", technician_no='" + technician_no + '\'' +
                ", sex=" + sex +
                ", technician_type='" + technician_type + '\'' +
                ", status=" + status +
                ", down_time=" + down_time +
                ", engineer_name='" + engineer_name + '\'' +
                ", intro='" + intro + '\'' +
                ", birthplace='" + birthplace + '\'' +
                ", age=" + age +
                ", stars=" + stars +
                ", min_img='" + min_img + '\'' +
                ", max_img='" + max_img + '\'' +
                '}';
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTechnician_type() {
        return technician_type;
    }

    public void setTechnician_type(String technician_type) {
        this.technician_type = technician_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDown_time() {
        return down_time;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getMin_img() {
        return min_img;
    }

    public void setMin_img(String min_img) {
        this.min_img = min_img;
    }

    public String getMax_img() {
        return max_img;
    }

    public void setMax_img(String max_img) {
        this.max_img = max_img;
    }

    public int getAppointnum() {
        return appointnum;
    }

    public void setAppointnum(int appointnum) {
        this.appointnum = appointnum;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getBanchistate() {
        return banchistate;
    }

    public void setBanchistate(String banchistate) {
        this.banchistate = banchistate;
    }

    public String getTechstate() {
        return techstate;
    }

    public void setTechstate(String techstate) {
        this.techstate = techstate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public int getStatus_way() {
        return status_way;
    }

    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }

    public int getBcstate() {
        return bcstate;
    }

    public void setBcstate(int bcstate) {
        this.bcstate = bcstate;
    }

    public int getCallnum() {
        return callnum;
    }

    public void setCallnum(int callnum) {
        this.callnum = callnum;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getTech_index() {
        return tech_index;
    }

    public void setTech_index(String tech_index) {
        this.tech_index = tech_index;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the private constructor below: both go technician_no,
        // sex, technician_type, status, status_way, down_time, reserve_time. A parcel carries no
        // field names, so adding, removing or reordering a value on one side without the other
        // shifts every later read and puts values into the wrong fields.
        dest.writeString(this.technician_no);
        dest.writeInt(this.sex);
        dest.writeString(this.technician_type);
        dest.writeInt(this.status);
        dest.writeInt(this.status_way);
        dest.writeInt(this.down_time);
        dest.writeString(this.reserve_time);
    }

    /**
     * Reads the seven values in exactly the order writeToParcel wrote them; fields not read here
     * keep their defaults. Being private, it is reached from outside only through CREATOR.
     */
    private TechnicianBean(Parcel in) {
        this.technician_no = in.readString();
        this.sex = in.readInt();
        this.technician_type = in.readString();
        this.status = in.readInt();
        this.status_way = in.readInt();
        this.down_time = in.readInt();
        this.reserve_time = in.readString();
    }

    /**
     * Used to build an instance and fill it through setters; once the Parcel constructor is
     * declared, Java no longer supplies an implicit no-argument constructor.
     */
    public TechnicianBean() {
    }

    /**
     * Android looks up this public static field by name when unparceling; createFromParcel
     * delegates to the private constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Parcelable.Creator<TechnicianBean> CREATOR = new Parcelable.Creator<TechnicianBean>() {
        public TechnicianBean createFromParcel(Parcel source) {
            return new TechnicianBean(source);
        }

        public TechnicianBean[] newArray(int size) {
            return new TechnicianBean[size];
        }
    };
}
