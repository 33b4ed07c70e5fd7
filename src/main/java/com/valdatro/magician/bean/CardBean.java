/*
 * Holds one card record of strings and ints and moves it across Android Parcels. writeToParcel
 * writes seven fields in a fixed order, and the protected Parcel constructor reads them back in
 * that same order. CREATOR lets Android reach that constructor, while the public no-arg
 * constructor and the setters build instances in code. The getters and setters hold no logic.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBean implements Parcelable {

    public CardBean() {
    }

    /**
     * Reads one string, one int, four strings and one int, the same sequence writeToParcel writes;
     * any mismatch would shift every later value into the wrong field.
     */
    protected CardBean(Parcel in) {
        hand_card_No = in.readString();
        hand_card_type = in.readInt();
        room_no = in.readString();
        seat_no = in.readString();
        position = in.readString();
        send_hand_card_time = in.readString();
        bg_color = in.readInt();
    }

    /**
     * Public static factory that Android looks up by name to rebuild CardBean objects and arrays
     * of them.
     */
    public static final Creator<CardBean> CREATOR = new Creator<CardBean>() {
        @Override
        public CardBean createFromParcel(Parcel in) {
            return new CardBean(in);
        }

        @Override
        public CardBean[] newArray(int size) {
            return new CardBean[size];
        }
    };

    public int getBg_color() {
        return bg_color;
    }

    public String getHand_card_No() {
        return hand_card_No;
    }

    public int getHand_card_type() {
        return hand_card_type;
    }

    public String getPeercode() {
        return peercode;
    }

    public String getPosition() {
        return position;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getSeat_no() {
        return seat_no;
    }

    public String getSend_hand_card_time() {
        return send_hand_card_time;
    }

    public void setBg_color(int bg_color) {
        this.bg_color = bg_color;
    }

    public void setHand_card_No(String hand_card_No) {
        this.hand_card_No = hand_card_No;
    }

    public void setHand_card_type(int hand_card_type) {
        this.hand_card_type = hand_card_type;
    }

    public void setPeercode(String peercode) {
        this.peercode = peercode;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setSeat_no(String seat_no) {
        this.seat_no = seat_no;
    }

    public void setSend_hand_card_time(String send_hand_card_time) {
        this.send_hand_card_time = send_hand_card_time;
    }

    private String hand_card_No;
    private int hand_card_type;
    private String room_no;
    private String seat_no;
    private String position;
    private String send_hand_card_time;
    /**
     * The explicit 0 matches Java's default, so a new CardBean and one unparcelled from a stored 0
     * read the same.
     */
    private int bg_color = 0;
    private String peercode;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes hand_card_No, hand_card_type, the four location and time strings, then bg_color; the
     * Parcel constructor depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hand_card_No);
        dest.writeInt(hand_card_type);
        dest.writeString(room_no);
        dest.writeString(seat_no);
        dest.writeString(position);
        dest.writeString(send_hand_card_time);
        dest.writeInt(bg_color);
    }
}
