/*
 * Carries room, technician and order details as one Parcelable value, so it can be handed between
 * Android components. writeToParcel writes eighteen fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order; CREATOR calls that constructor when the
 * platform rebuilds an instance. The two nested objects travel as Parcelables, so CurListInfo and
 * ExpenseQueryBean must themselves be Parcelable for this to compile. Outside parceling, the class
 * is a plain mutable holder whose setters assign without checks.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdatro.magician.bean.ExpenseQueryBean;

/**
 * 消资更换房间技师
 */
public class ChangeSusscessInfo implements Parcelable {
    private String        hand_card_no;     //订单的消资项目订单号  主要是打印用
    private CurListInfo   curlist;          //更改一代转牌
    private ExpenseQueryBean      itemlist;       //用于通知项目更换相关操作
    private String        roomno;           //新房间台号或者房号
    private int           roomstate;        //房间状态 1有台号, 2无台号
    private int           room_contain_people;           //房间容人数
    private int           room_lavecontain_people;       //房间剩余容人数
    private int           is_error;         //选择的房间或者技师是否出错
    private int           is_select;        //是否自动修改成了轮牌信息
    private int           technician_id;    //更换技师之后产生的用来判断总账列表是否更换技师的判断
    private String        idlist;           //消资项目订单号
    private int          orderispackage;    //判断是否是关联套房消资项目
    private int          selecttype;        //排钟更换技师的时候判断的标记   0-不排钟 1-跟随排钟, 2-将前台房间按钮更改成加钟, 排钟按钮更改成更换技师加钟
    private int          checktechtime;     //判断技师所在台号是否能上钟
    private int          checktechorder;    //判断技师所在台号是否是双项目可以上钟 0是可以上钟, 1是不可以上钟
    private int          ordertechstate;    //判断是否是排钟
    private String       techcode;          //后台更换的技师code
    private String       techname;          //后台更换的技师姓名

    /**
     * The no-arg constructor leaves every int at 0 and every reference null, so an instance built
     * this way and then parceled writes those defaults.
     */
    public ChangeSusscessInfo() {
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public CurListInfo getCurlist() {
        return curlist;
    }

    public void setCurlist(CurListInfo curlist) {
        this.curlist = curlist;
    }

    public ExpenseQueryBean getItemlist() {
        return itemlist;
    }

    public void setItemlist(ExpenseQueryBean itemlist) {
        this.itemlist = itemlist;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public int getOrderispackage() {
        return orderispackage;
    }

    public void setOrderispackage(int orderispackage) {
        this.orderispackage = orderispackage;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public int getChecktechtime() {
        return checktechtime;
    }

    public void setChecktechtime(int checktechtime) {
        this.checktechtime = checktechtime;
    }

    public int getChecktechorder() {
        return checktechorder;
    }

    public void setChecktechorder(int checktechorder) {
        this.checktechorder = checktechorder;
    }

    public int getOrdertechstate() {
        return ordertechstate;
    }

    public void setOrdertechstate(int ordertechstate) {
        this.ordertechstate = ordertechstate;
    }

    public String getTechcode() {
        return techcode;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public String getTechname() {
        return techname;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    /**
     * Returning 0 reports no special contents, such as file descriptors, for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in the Parcel constructor;
        // adding, removing or reordering one side without the other shifts all later values, for
        // example dropping the roomstate write would make roomstate receive the
        // room_contain_people value and every later int be read one slot early.
        dest.writeString(this.hand_card_no);
        // writeParcelable stores the object's class name before its data, so a null curlist or
        // itemlist is written as a null marker and read back as null.
        dest.writeParcelable(this.curlist, flags);
        dest.writeParcelable(this.itemlist, flags);
        dest.writeString(this.roomno);
        dest.writeInt(this.roomstate);
        dest.writeInt(this.room_contain_people);
        dest.writeInt(this.room_lavecontain_people);
        dest.writeInt(this.is_error);
        dest.writeInt(this.is_select);
        dest.writeInt(this.technician_id);
        // idlist is one String rather than a collection and is written and read as such, so any
        // list structure inside it is handled by whoever fills it.
        dest.writeString(this.idlist);
        dest.writeInt(this.orderispackage);
        dest.writeInt(this.selecttype);
        dest.writeInt(this.checktechtime);
        dest.writeInt(this.checktechorder);
        dest.writeInt(this.ordertechstate);
        dest.writeString(this.techcode);
        dest.writeString(this.techname);
    }

    protected ChangeSusscessInfo(Parcel in) {
        this.hand_card_no = in.readString();
        // Each nested read is given its own type's class loader so the class name written by
        // writeParcelable can be resolved back to that class.
        this.curlist = in.readParcelable(CurListInfo.class.getClassLoader());
        this.itemlist = in.readParcelable(ExpenseQueryBean.class.getClassLoader());
        this.roomno = in.readString();
        this.roomstate = in.readInt();
        this.room_contain_people = in.readInt();
        this.room_lavecontain_people = in.readInt();
        this.is_error = in.readInt();
        this.is_select = in.readInt();
        this.technician_id = in.readInt();
        this.idlist = in.readString();
        this.orderispackage = in.readInt();
        this.selecttype = in.readInt();
        this.checktechtime = in.readInt();
        this.checktechorder = in.readInt();
        this.ordertechstate = in.readInt();
        this.techcode = in.readString();
        this.techname = in.readString();
    }

    /**
     * CREATOR must be a public static field with exactly this name for the platform to rebuild the
     * object from a Parcel; createFromParcel delegates to the protected constructor, and newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<ChangeSusscessInfo> CREATOR = new Creator<ChangeSusscessInfo>() {
        @Override
        public ChangeSusscessInfo createFromParcel(Parcel source) {
            return new ChangeSusscessInfo(source);
        }

        @Override
        public ChangeSusscessInfo[] newArray(int size) {
            return new ChangeSusscessInfo[size];
        }
    };
}
