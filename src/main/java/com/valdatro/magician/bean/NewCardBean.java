/*
 * Holds one card record made of string and int fields, a colour value and a list of TechListBean
 * entries, and lets it travel between Android components as a Parcel. writeToParcel writes ten
 * values in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two must always change together. The techlist list belongs to the
 * instance from construction and is filled in place when a copy is rebuilt from a Parcel.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewCardBean implements Parcelable {

    /**
     * Defaults to 0; a copy rebuilt from a Parcel takes whatever value the writer held.
     */
    private int bg_color = 0;

    private String hand_card_No;
    private int hand_card_type;
    private String room_no;
    private String seat_no;
    private String position;
    private String send_hand_card_time;
    private String peercode;
    private String needpayprice;

    /**
     * Initialised here because the Parcel constructor fills this list in place with readTypedList,
     * and field initialisers run before the constructor body, so it is not null at that point.
     * getTechlist returns this same list object, not a copy.
     */
    private List<TechListBean> techlist =new ArrayList<>();

    public static Parcelable.Creator<NewCardBean> getCREATOR() {
        return CREATOR;
    }

    public String getHand_card_No() {
        return hand_card_No;
    }

    public void setHand_card_No(String hand_card_No) {
        this.hand_card_No = hand_card_No;
    }

    public int getHand_card_type() {
        return hand_card_type;
    }

    public void setHand_card_type(int hand_card_type) {
        this.hand_card_type = hand_card_type;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSend_hand_card_time() {
        return send_hand_card_time;
    }

    public void setSend_hand_card_time(String send_hand_card_time) {
        this.send_hand_card_time = send_hand_card_time;
    }

    public int getBg_color() {
        return bg_color;
    }

    public void setBg_color(int bg_color) {
        this.bg_color = bg_color;
    }

    public String getPeercode() {
        return peercode;
    }

    public void setPeercode(String peercode) {
        this.peercode = peercode;
    }

    public List<TechListBean> getTechlist() {
        return techlist;
    }

    public void setTechlist(List<TechListBean> techlist) {
        this.techlist = techlist;
    }

    public String getNeedpayprice() {
        return needpayprice;
    }

    public void setNeedpayprice(String needpayprice) {
        this.needpayprice = needpayprice;
    }

    public NewCardBean(){}

    /**
     * Reads in exactly the order writeToParcel writes, since each read takes the next slot; moving
     * one read without its matching write shifts every value after it into the wrong field.
     */
    protected NewCardBean(Parcel in) {
        hand_card_No = in.readString();
        hand_card_type = in.readInt();
        room_no = in.readString();
        seat_no = in.readString();
        position = in.readString();
        send_hand_card_time = in.readString();
        bg_color = in.readInt();
        peercode = in.readString();
        // Adds the typed entries into the list created at the field declaration rather than
        // building a new list.
        in.readTypedList(techlist,TechListBean.CREATOR);
        needpayprice = in.readString();

    }

    public static final Creator<NewCardBean> CREATOR = new Creator<NewCardBean>() {
        @Override
        public NewCardBean createFromParcel(Parcel in) {
            return new NewCardBean(in);
        }

        @Override
        public NewCardBean[] newArray(int size) {
            return new NewCardBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hand_card_No);
        dest.writeInt(hand_card_type);
        dest.writeString(room_no);
        dest.writeString(seat_no);
        dest.writeString(position);
        dest.writeString(send_hand_card_time);
        dest.writeInt(bg_color);
        dest.writeString(peercode);
        // Goes through the getter, so it writes whatever list is set at that moment; the reader
        // expects it between peercode and needpayprice.
        dest.writeTypedList(getTechlist());
        dest.writeString(needpayprice);
    }
}
