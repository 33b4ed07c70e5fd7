/*
 * Holds one technician's profile, status and counter fields plus a selection flag, and can be
 * passed between Android components as a Parcel. writeToParcel writes 21 values, 4 strings and 17
 * ints, in a fixed order, and the private Parcel constructor, reached only through CREATOR, reads
 * them back in that same order. Any field the constructor does not read keeps its Java default of
 * 0, null or false in the copy it builds. toString renders a subset of the fields as one line of
 * text.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewTechnicianBean implements Parcelable {



    // ID

    private int technician_id;
    // 技师编号

    private String technician_no;
    // 性别

    private int sex;
    // 技师类型

    private String technician_type;
    // 在钟状态

    private int status;
    // 在钟状态方式

    private int status_way;

    /**
     * Plain int with no comment; in the parcel it comes right after status_way and before
     * reserve_time.
     */
    private  int down_time;
    // 预约时间
    private String reserve_time;
    // 点钟次数
    private int select_num;
    // 点单次数
    private int order_num;
    // 钟数
    private int call_num;
    // 预约单数
    private int appoint_num;
    // 组别id
    private int scheduclasstype;
    // 班次状态
    private int classstate;
    /**
     * pre_num, operatepass_num and hand_num are plain ints carried in the parcel between
     * classstate and buy_num, with leveltitle between pre_num and operatepass_num.
     */
    private int pre_num;
    // 等级描述
    private String leveltitle;
    private int operatepass_num;
    private int hand_num;
    // 下单次数
    private int buy_num;
    // 加钟次数
    private int add_num;
    /**
     * Defaults to 0 here, while NewTechnicianListBean starts its own rorc at 1; they are separate
     * fields and nothing copies one into the other.
     */
    private int rorc;
    /**
     * Capitalised name used as it stands; it is the last value in the parcel, so a field appended
     * to the parcel order goes after it on both the write and the read side.
     */
    private int IsFirst;

    public int getAppoint_num() {
        return appoint_num;
    }

    public void setAppoint_num(int appoint_num) {
        this.appoint_num = appoint_num;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public int getScheduclasstype() {
        return scheduclasstype;
    }

    public void setScheduclasstype(int scheduclasstype) {
        this.scheduclasstype = scheduclasstype;
    }

    public int getClassstate() {
        return classstate;
    }

    public void setClassstate(int classstate) {
        this.classstate = classstate;
    }

    public int getStatus_way() {
        return status_way;
    }

    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }

    public int getPre_num() {
        return pre_num;
    }

    public void setPre_num(int pre_num) {
        this.pre_num = pre_num;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public int getOperatepass_num() {
        return operatepass_num;
    }

    public void setOperatepass_num(int operatepass_num) {
        this.operatepass_num = operatepass_num;
    }

    public int getHand_num() {
        return hand_num;
    }

    public void setHand_num(int hand_num) {
        this.hand_num = hand_num;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getAdd_num() {
        return add_num;
    }

    public void setAdd_num(int add_num) {
        this.add_num = add_num;
    }

    public int getRorc() {
        return rorc;
    }

    public void setRorc(int rorc) {
        this.rorc = rorc;
    }

    public int getIsFirst() {
        return IsFirst;
    }

    public void setIsFirst(int IsFirst) {
        this.IsFirst = IsFirst;
    }

    public int getSelect_num() {
        return select_num;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getCall_num() {
        return call_num;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }

    // 姓名
    private String engineer_name;
    // 技师介绍
    private String intro;
    // 籍贯
    private String birthplace;

    // 年龄

    private int age;

    // 星级
    private int stars;

    // 小图
    private String min_img;
    // 大图

    private String max_img;

    // 房间编号
    private String roomcode;


    /**
     * Like techstate below, set only through its setter and shown by toString.
     */
    private String lcardcode;

    private String techstate;

    /**
     * Builds the text by plain concatenation, so a null string prints as the word null inside
     * quotes, for example engineer_name='null'; the label at the start is a fixed literal, and
     * status_way, reserve_time, leveltitle, the counters and isChecked are left out.
     */
    @Override
    public String toString() {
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
                ", roomcode='" + roomcode + '\'' +
                ", lcardcode='" + lcardcode + '\'' +
                ", techstate='" + techstate + '\'' +
                '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Starts false and is neither written to the parcel nor read back, so a copy made by CREATOR
     * always comes back false.
     */
    private boolean isChecked;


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

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public String getTechstate() {
        return techstate;
    }

    public void setTechstate(String techstate) {
        this.techstate = techstate;
    }



    public int getDown_time() {
        return down_time;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    /**
     * Private, so instances rebuilt from a Parcel come only through CREATOR. If two ints swapped
     * places on one side only, for example select_num and order_num, their values would quietly
     * trade fields, and a string swapped with an int would misread every value after it.
     */
    private NewTechnicianBean(Parcel in) {
        technician_no = in.readString();
        sex = in.readInt();
        technician_type = in.readString();
        status = in.readInt();
        status_way = in.readInt();
        down_time = in.readInt();
        reserve_time = in.readString();
        select_num = in.readInt();
        order_num = in.readInt();
        call_num = in.readInt();
        appoint_num = in.readInt();
        scheduclasstype = in.readInt();
        classstate = in.readInt();
        pre_num = in.readInt();
        leveltitle = in.readString();
        operatepass_num = in.readInt();
        hand_num = in.readInt();
        buy_num = in.readInt();
        add_num = in.readInt();
        rorc = in.readInt();
        IsFirst = in.readInt();

    }

    /**
     * Used by the platform and by typed-list reads to rebuild instances; newArray only allocates
     * an array of the requested size whose slots are all null.
     */
    public static final Creator<NewTechnicianBean> CREATOR = new Creator<NewTechnicianBean>() {
        @Override
        public NewTechnicianBean createFromParcel(Parcel in) {
            return new NewTechnicianBean(in);
        }

        @Override
        public NewTechnicianBean[] newArray(int size) {
            return new NewTechnicianBean[size];
        }
    };

    /**
     * Public no-arg constructor for building an instance directly and filling it through setters;
     * every field starts at its Java default.
     */
    public NewTechnicianBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Writes bare values with no length or version header, so reader and writer must agree exactly
     * on the count, type and order of all 21 entries.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(technician_no);
        dest.writeInt(sex);
        dest.writeString(technician_type);
        dest.writeInt(status);
        dest.writeInt(status_way);
        dest.writeInt(down_time);
        dest.writeString(reserve_time);
        dest.writeInt(select_num);
        dest.writeInt(order_num);
        dest.writeInt(call_num);
        dest.writeInt(appoint_num);
        dest.writeInt(scheduclasstype);
        dest.writeInt(classstate);
        dest.writeInt(pre_num);
        dest.writeString(leveltitle);
        dest.writeInt(operatepass_num);
        dest.writeInt(hand_num);
        dest.writeInt(buy_num);
        dest.writeInt(add_num);
        dest.writeInt(rorc);
        dest.writeInt(IsFirst);
    }
}
