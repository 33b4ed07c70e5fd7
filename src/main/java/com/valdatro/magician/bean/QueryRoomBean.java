/*
 * Describes one room's number, type name, status, capacity, remaining capacity, service time,
 * surplus time, id, selection flag and function flag, and passes through Android Parcels. The
 * Parcel constructor and writeToParcel handle all ten fields in one shared order. A new field must
 * therefore be added to both at the same position. CREATOR rebuilds instances for the platform.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryRoomBean implements Parcelable {
    /**
     * The two strings default to empty. The Parcel constructor replaces them with whatever was
     * written, which can be null if null had been set.
     */
    private String room_no = "";
    private String room_type_name = "";
    private int room_status;
    private int room_contain_people;
    private int room_lavecontain_people;
    /**
     * servicetime is a long and travels with writeLong/readLong, while surplustime is an int.
     * Swapping these read calls would misalign every field after them.
     */
    private long servicetime;
    private int surplustime;
    private int room_id;
    private int isSelect = 0; //1为选中 0为不选中
    private int is_function;

    public int getIs_function() {
        return is_function;
    }

    public void setIs_function(int is_function) {
        this.is_function = is_function;
    }

    public QueryRoomBean() {
    }

    public int getRoom_contain_people() {
        return room_contain_people;
    }

    public int getRoom_id() {
        return room_id;
    }

    public int getRoom_lavecontain_people() {
        return room_lavecontain_people;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getRoom_status() {
        return room_status;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public long getServicetime() {
        return servicetime;
    }

    public int getSurplustime() {
        return surplustime;
    }

    /**
     * Named like a boolean getter but returns the int flag, so callers compare it with 1 rather
     * than test it as true or false.
     */
    public int isSelect() {
        return isSelect;
    }

    public void setRoom_contain_people(int room_contain_people) {
        this.room_contain_people = room_contain_people;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setRoom_lavecontain_people(int room_lavecontain_people) {
        this.room_lavecontain_people = room_lavecontain_people;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    /**
     * Stores the value as given; nothing restricts it to 0 or 1.
     */
    public void setSelect(int select) {
        isSelect = select;
    }

    public void setServicetime(long servicetime) {
        this.servicetime = servicetime;
    }

    public void setSurplustime(int surplustime) {
        this.surplustime = surplustime;
    }

    /**
     * Reads fields in writeToParcel's order: two strings, three ints, one long, then four ints
     * ending with is_function.
     */
    protected QueryRoomBean(Parcel in) {
        room_no = in.readString();
        room_type_name = in.readString();
        room_status = in.readInt();
        room_contain_people = in.readInt();
        room_lavecontain_people = in.readInt();
        servicetime = in.readLong();
        surplustime = in.readInt();
        room_id = in.readInt();
        isSelect = in.readInt();
        is_function = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room_no);
        dest.writeString(room_type_name);
        dest.writeInt(room_status);
        dest.writeInt(room_contain_people);
        dest.writeInt(room_lavecontain_people);
        dest.writeLong(servicetime);
        dest.writeInt(surplustime);
        dest.writeInt(room_id);
        dest.writeInt(isSelect);
        dest.writeInt(is_function);
    }

    public static final Creator<QueryRoomBean> CREATOR = new Creator<QueryRoomBean>() {
        @Override
        public QueryRoomBean createFromParcel(Parcel in) {
            return new QueryRoomBean(in);
        }

        @Override
        public QueryRoomBean[] newArray(int size) {
            return new QueryRoomBean[size];
        }
    };
}
