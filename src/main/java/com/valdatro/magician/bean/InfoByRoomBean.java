/*
 * Holds what a room reports: a card code, a technician code and an int technician state. It passes
 * them between components as a Parcelable. writeToParcel writes the two Strings and then the int,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoByRoomBean implements Parcelable {

    private String roomlcardcode;
    private String roomtechcode;
    private int roomtechstate;

    public InfoByRoomBean() {
    }

    public String getRoomlcardcode() {
        return roomlcardcode;
    }

    public String getRoomtechcode() {
        return roomtechcode;
    }

    public int getRoomtechstate() {
        return roomtechstate;
    }

    public void setRoomlcardcode(String roomlcardcode) {
        this.roomlcardcode = roomlcardcode;
    }

    public void setRoomtechcode(String roomtechcode) {
        this.roomtechcode = roomtechcode;
    }

    public void setRoomtechstate(int roomtechstate) {
        this.roomtechstate = roomtechstate;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {


        // Both Strings go first and the int last; the reader depends on this order, and swapping
        // the two String writes alone would swap the card and technician codes on arrival without
        // any error.
        parcel.writeString(this.roomlcardcode);
        parcel.writeString(this.roomtechcode);
        parcel.writeInt(this.roomtechstate);

    }

    /**
     * Must stay public static and named CREATOR, because Android finds it by that name when
     * recreating the bean from a Parcel.
     */
    public static final Creator<InfoByRoomBean> CREATOR = new Creator<InfoByRoomBean>() {
        @Override
        public InfoByRoomBean createFromParcel(Parcel source) {
            return new InfoByRoomBean(source);
        }

        @Override
        public InfoByRoomBean[] newArray(int size) {
            return new InfoByRoomBean[size];
        }
    };

    /**
     * Reads exactly as writeToParcel wrote, so roomlcardcode is always filled from the first
     * String, and roomtechstate is always filled from the trailing int.
     */
    protected InfoByRoomBean(Parcel parcel) {

        this.roomlcardcode = parcel.readString();
        this.roomtechcode = parcel.readString();
        this.roomtechstate = parcel.readInt();
    }
}
