/*
 * Carries one row of a package order between Android components as a Parcel. It holds a hand card
 * number, a current list, room data, technician data and order flags. writeToParcel writes
 * eighteen values in a fixed order, and the Parcel constructor reads them back in that same order,
 * so the two must always change together. Fields are declared in scattered places, but only that
 * write and read order matters. The no-argument constructor gives empty strings and a fresh
 * CurListInfo, so a new object returns non-null values for those fields, while its int fields
 * start at 0.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageSpecialResultInfo implements Parcelable {
    private String hand_card_no; //手牌号码
    private int isover;

    /**
     * Sets every String field and curlist to a non-null start value. The ints are not touched and
     * keep Java's default of 0.
     */
    public PackageSpecialResultInfo(){
        this.hand_card_no = "";
        this.curlist=new CurListInfo();
        this.roomno="";
        this.techcode="";
        this.techname="";
        this.idlist="";
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the type
     * and position of its write, because a Parcel carries no field names: one shifted read
     * silently gives wrong values for every field after it.
     */
    protected PackageSpecialResultInfo(Parcel in) {
        hand_card_no = in.readString();
        isover = in.readInt();
        // readParcelable first reads the class name that writeParcelable wrote, then uses this
        // class loader to find that class's creator. A null written for curlist comes back as
        // null, not as an empty CurListInfo.
        curlist=in.readParcelable(CurListInfo.class.getClassLoader());
        roomno=in.readString();
        roomstate=in.readInt();
        room_contain_people=in.readInt();
        room_lavecontain_people=in.readInt();
        is_error=in.readInt();
        is_select=in.readInt();
        technician_id=in.readInt();
        selecttype=in.readInt();
        checktechtime=in.readInt();
        checktechorder=in.readInt();
        techcode=in.readString();
        techname=in.readString();
        idlist=in.readString();
        orderispackage=in.readInt();
        ordertechstate=in.readInt();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when it unmarshals an
     * instance, for example from an Intent extra or a Bundle.
     */
    public static final Creator<PackageSpecialResultInfo> CREATOR = new Creator<PackageSpecialResultInfo>() {
        @Override
        public PackageSpecialResultInfo createFromParcel(Parcel in) {
            return new PackageSpecialResultInfo(in);
        }

        @Override
        public PackageSpecialResultInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PackageSpecialResultInfo[size];
        }
    };

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public int getIsover() {
        return isover;
    }

    public void setIsover(int isover) {
        this.isover = isover;
    }

    private CurListInfo curlist;
    private String roomno; //房间号
    private int roomstate;  //房间状态

    public CurListInfo getCurlist() {
        return curlist;
    }

    public void setCurlist(CurListInfo curlist) {
        this.curlist = curlist;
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

    private int room_contain_people;//房间容纳人数
    private int room_lavecontain_people;//房间剩余可容纳人数
    private int is_error; //是否错单标记
    private int is_select; // 是否为我添加的单子 1选中 0不选中
    private int technician_id; //技师id
    private int selecttype; //非指定传1，指定2.；点钟0.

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

    private int checktechtime;
    private int checktechorder;
    private String techcode;
    private String techname;

    public String getIdlist() {
        return idlist;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    private String idlist; //字符串

    public int getOrderispackage() {
        return orderispackage;
    }

    public void setOrderispackage(int orderispackage) {
        this.orderispackage = orderispackage;
    }

    public int getOrdertechstate() {
        return ordertechstate;
    }

    public void setOrdertechstate(int ordertechstate) {
        this.ordertechstate = ordertechstate;
    }

    /**
     * orderispackage and ordertechstate are the last two values in the Parcel. A field added after
     * them must be appended at the end of both writeToParcel and the Parcel constructor.
     */
    private int orderispackage;
    private int ordertechstate;

    /**
     * Returns 0, the bitmask value that marks no file descriptors among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that the Parcel constructor reads back. The flags
        // argument is passed on only to curlist, the one nested Parcelable.
        dest.writeString(hand_card_no);
        dest.writeInt(isover);
        // writeParcelable writes curlist's class name before its data, which is why the reading
        // side must supply a class loader.
        dest.writeParcelable(curlist,flags);
        dest.writeString(roomno);
        dest.writeInt(roomstate);
        dest.writeInt(room_contain_people);
        dest.writeInt(room_lavecontain_people);
        dest.writeInt(is_error);
        dest.writeInt(is_select);
        dest.writeInt(technician_id);
        dest.writeInt(selecttype);
        dest.writeInt(checktechtime);
        dest.writeInt(checktechorder);
        dest.writeString(techcode);
        dest.writeString(techname);
        dest.writeString(idlist);
        dest.writeInt(orderispackage);
        dest.writeInt(ordertechstate);
    }
}
