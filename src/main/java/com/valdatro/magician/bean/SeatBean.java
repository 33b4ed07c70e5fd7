/*
 * Describes one hand card already held for a room: its id, its number and a status in which 1
 * marks a card the room has already handled. It is a Parcelable that writes and reads int, string,
 * int, in the order id, number, status; both methods must keep that sequence.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*
获取该房间已有手牌信息
 */
public class SeatBean implements Parcelable {
    private int hand_card_id; //编号ID
    private String  hand_card_no; //房号手牌对用的号码
    /**
     * Values other than 1 are kept as given; the class does not limit the range.
     */
    private int  hand_card_status; //1 是房间已经操作手牌。

    public int getHand_card_status() {
        return hand_card_status;
    }

    public void setHand_card_status(int hand_card_status) {
        this.hand_card_status = hand_card_status;
    }

    public int getHand_card_id() {
        return hand_card_id;
    }

    public void setHand_card_id(int hand_card_id) {
        this.hand_card_id = hand_card_id;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hand_card_id);
        dest.writeString(this.hand_card_no);
        dest.writeInt(this.hand_card_status);
    }

    public SeatBean() {
    }

    protected SeatBean(Parcel in) {
        this.hand_card_id = in.readInt();
        this.hand_card_no = in.readString();
        this.hand_card_status = in.readInt();
    }

    /**
     * createFromParcel passes the parcel to the protected constructor, and newArray only
     * allocates.
     */
    public static final Creator<SeatBean> CREATOR = new Creator<SeatBean>() {
        @Override
        public SeatBean createFromParcel(Parcel source) {
            return new SeatBean(source);
        }

        @Override
        public SeatBean[] newArray(int size) {
            return new SeatBean[size];
        }
    };
}
