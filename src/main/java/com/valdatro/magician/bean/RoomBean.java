/*
 * Holds one room of the room-status board: its number, type name, status code, capacities, service
 * and remaining time, id, selection and availability flags, amount due and attached card records.
 * As a Parcelable it can be passed between Android components. writeToParcel writes twelve values,
 * and the Parcel constructor, reached through CREATOR, reads them back in the same order. Adding
 * or moving a field means changing both methods together, or every later value lands in the wrong
 * field.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 房态图  房间实体类
 *
 */
public class RoomBean implements Parcelable {
    /**
     * room_no and room_type_name start as empty strings, so a new bean returns "" for them; every
     * other reference field starts null.
     */
    private String room_no="";//房号 name
    private String room_type_name="";//房间类型名
    private int room_status;//房间状态   0-空闲、1-启用、2-待清洁、3-维修、4-账单未结 、 5 预抵
    private int room_contain_people;//房间可容纳数量
    private int room_lavecontain_people;//房间剩余可容纳数量

    private long servicetime;
    private int surplustime;

    private int room_id;//id
    /**
     * isSelect() returns this raw int, not a boolean, so callers must compare it with 0
     * themselves.
     */
    private int isSelect = 0;//当没有选择程序的时候，是否选中该房间，默认不选中
    private String needpayprice;  //待支付金额

    public int getIs_function() {
        return is_function;
    }

    public void setIs_function(int is_function) {
        this.is_function = is_function;
    }

    private int is_function;  //是否可用

    private ArrayList<InfoByRoomBean> roomlcardinfo;  //房间绑定留牌信息

    public String getNeedpayprice() {
        return needpayprice;
    }

    public void setNeedpayprice(String needpayprice) {
        this.needpayprice = needpayprice;
    }

    public void setRoomlcardinfo(ArrayList<InfoByRoomBean> roomlcardinfo) {
        this.roomlcardinfo = roomlcardinfo;
    }

    /**
     * Returns the stored ArrayList itself, typed as List, so changes made by the caller show in
     * the bean.
     */
    public List<InfoByRoomBean> getRoomlcardinfo() {
        return roomlcardinfo;
    }


    public int isSelect() {
        return isSelect;
    }

    public void setSelect(int select) {
        isSelect = select;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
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

    public long getServicetime() {
        return servicetime;
    }

    public void setServicetime(long servicetime) {
        this.servicetime = servicetime;
    }

    public int getSurplustime() {
        return surplustime;
    }

    public void setSurplustime(int surplustime) {
        this.surplustime = surplustime;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only number, type name, status, both capacities, isSelect and is_function are printed; id,
     * times, amount due and card list are left out.
     */
    @Override
    public String toString() {
        return "RoomBean{" +
                "room_no=" + room_no +
                ", room_type_name='" + room_type_name + '\'' +
                ", room_status=" + room_status +
                ", room_contain_people=" + room_contain_people +
                ", room_lavecontain_people=" + room_lavecontain_people +
                ", isSelect=" + isSelect +
                ", is_function=" + is_function +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.room_no);
        dest.writeString(this.room_type_name);
        dest.writeInt(this.room_status);
        dest.writeInt(this.room_contain_people);
        dest.writeInt(this.room_lavecontain_people);
        // servicetime is the only long in the sequence; reading it with readInt, or moving any
        // write, would misalign every value after it.
        dest.writeLong(this.servicetime);
        dest.writeInt(this.surplustime);
        dest.writeInt(this.room_id);
        dest.writeInt(this.isSelect);
        dest.writeInt(this.is_function);
        dest.writeString(this.needpayprice);
        dest.writeList(this.roomlcardinfo);
    }

    public RoomBean() {
    }

    protected RoomBean(Parcel in) {
        this.room_no = in.readString();
        this.room_type_name = in.readString();
        this.room_status = in.readInt();
        this.room_contain_people = in.readInt();
        this.room_lavecontain_people = in.readInt();
        this.servicetime = in.readLong();
        this.surplustime = in.readInt();
        this.room_id = in.readInt();
        this.isSelect = in.readInt();
        this.is_function = in.readInt();
        this.needpayprice = in.readString();
        // readArrayList returns a raw list that is assigned without a type check; the given class
        // loader is used to recreate the InfoByRoomBean elements.
        this.roomlcardinfo = in.readArrayList(RoomBean.class.getClassLoader());
    }

    /**
     * createFromParcel passes the parcel to the protected constructor; newArray only allocates an
     * array of the given size.
     */
    public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
        @Override
        public RoomBean createFromParcel(Parcel source) {
            return new RoomBean(source);
        }

        @Override
        public RoomBean[] newArray(int size) {
            return new RoomBean[size];
        }
    };
}
