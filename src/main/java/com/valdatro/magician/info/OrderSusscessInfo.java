/*
 * Carries one order result between Android components by flattening its five strings and eleven
 * ints into a Parcel and rebuilding it from one. Callers fill it through the setters, or get it
 * back from CREATOR, which calls the protected Parcel constructor. writeToParcel and that
 * constructor form one contract: both walk the sixteen fields in the same order with the same
 * types. Any field that is added, removed or reordered must change in both together, or later
 * values are read into the wrong fields.
 */
package com.valdatro.magician.info;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSusscessInfo implements Parcelable {

    /**
     * Strings start empty rather than null, so a freshly built instance writes empty strings. A
     * null passed to a setter is still written, and is read back as null.
     */
    private String hand_card_no = "";
    private String roomno = "";
    private int roomstate;
    private int room_contain_people;
    private int room_lavecontain_people;
    private int is_error;
    private int is_select;
    private int technician_id;

    private int selecttype;

    private int checktechtime;	//是否点甚钟
    private int checktechorder;		//是否排钟替加钟

    private String techcode = "";	//编号-点罩面用的
    private String techname = "";	//技师名字-点罩面用的

    /**
     * Kept as one string, so no splitting or format check happens in this class.
     */
    private String idlist = "";	//技师id 多个
    private int orderispackage;//0不套钟1是套钟
    private int ordertechstate;//上钟后的状态，2-排钟中3用位钟退牌4用位牌退钟9退牌5退门票

    public int getChecktechorder() {
        return checktechorder;
    }

    public int getChecktechtime() {

        return checktechtime;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getIdlist() {
        return idlist;
    }

    public int getIs_error() {
        return is_error;
    }

    public int getIs_select() {
        return is_select;
    }

    public int getOrderispackage() {
        return orderispackage;
    }

    public int getOrdertechstate() {
        return ordertechstate;
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public String getRoomno() {
        return roomno;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public int getSelecttype() {
        return selecttype;
    }

    public String getTechcode() {
        return techcode;
    }

    public String getTechname() {
        return techname;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setChecktechorder(int checktechorder) {
        this.checktechorder = checktechorder;
    }

    public void setChecktechtime(int checktechtime) {
        this.checktechtime = checktechtime;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public void setIdlist(String idlist) {
        this.idlist = idlist;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public void setOrderispackage(int orderispackage) {
        this.orderispackage = orderispackage;
    }

    public void setOrdertechstate(int ordertechstate) {
        this.ordertechstate = ordertechstate;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }

    public void setSelecttype(int selecttype) {
        this.selecttype = selecttype;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    /**
     * Leaves every int at zero and every string at its empty default. The Parcel constructor below
     * is the other way to build an instance.
     */
    public OrderSusscessInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hand_card_no);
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

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates a null-filled array of the
     * requested size.
     */
    public static final Creator<OrderSusscessInfo> CREATOR = new Creator<OrderSusscessInfo>() {
        @Override
        public OrderSusscessInfo createFromParcel(Parcel source) {
            return new OrderSusscessInfo(source);
        }

        @Override
        public OrderSusscessInfo[] newArray(int size) {
            return new OrderSusscessInfo[size];
        }
    };

    /**
     * Reads the Parcel as a stream with no field tags, so each read must match the type and
     * position of its write, and one mismatch shifts every later value. For example, swapping
     * techcode and techname in writeToParcel alone would give each field the other's value.
     */
    protected OrderSusscessInfo(Parcel in) {
        hand_card_no = in.readString();
        roomno = in.readString();
        roomstate = in.readInt();
        room_contain_people = in.readInt();
        room_lavecontain_people = in.readInt();
        is_error = in.readInt();
        is_select = in.readInt();
        technician_id = in.readInt();
        selecttype = in.readInt();

        checktechtime = in.readInt();
        checktechorder = in.readInt();
        techcode = in.readString();
        techname = in.readString();
        idlist = in.readString();
        orderispackage = in.readInt();
        ordertechstate = in.readInt();
    }
}
