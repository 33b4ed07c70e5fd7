/*
 * Carries the technician details returned after a room number and hand card are scanned and bound:
 * card, account, room and bed numbers, technician id and number, a way code, the item name, a
 * register date and the service order id. It is a Parcelable, so it can be passed between Android
 * components. writeToParcel and the Parcel constructor handle the ten fields in one shared order,
 * which must stay identical in both.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

//扫房号手牌绑定 返回的技师信息
public class RoomTechInfoBean implements Parcelable {

    /**
     * hand_card_no : 简历
     * room_no : 1栋1001房
     * bed_no : 床号
     * technician_id : 0
     * technician_no : 0000
     * way : 0
     * commodity_type_name : 程序1
     * register_date : 0
     */

    private String hand_card_no;
    /**
     * account_no and orderserviceid do not appear among the sample values in the block above, but
     * they are parcelled like the rest.
     */
    private String account_no;
    private String room_no;
    private String bed_no;
    private int technician_id;
    private String technician_no;
    private int way;
    private String commodity_type_name;
    /**
     * Kept as a String even though the sample above shows 0, so any date parsing is left to the
     * caller.
     */
    private String register_date;
    private String orderserviceid;  //服给号
    public RoomTechInfoBean() {
    }

    /**
     * Reads must follow the write order exactly: four strings, technician_id, technician_no, way,
     * then three strings. Swapping any two reads puts values into the wrong fields or reads them
     * as the wrong type.
     */
    protected RoomTechInfoBean(Parcel in) {
        hand_card_no = in.readString();
        account_no = in.readString();
        room_no = in.readString();
        bed_no = in.readString();
        technician_id = in.readInt();
        technician_no = in.readString();
        way = in.readInt();
        commodity_type_name = in.readString();
        register_date = in.readString();
        orderserviceid = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<RoomTechInfoBean> CREATOR = new Creator<RoomTechInfoBean>() {
        @Override
        public RoomTechInfoBean createFromParcel(Parcel in) {
            return new RoomTechInfoBean(in);
        }

        @Override
        public RoomTechInfoBean[] newArray(int size) {
            return new RoomTechInfoBean[size];
        }
    };

    public String getAccount_no() {
        return account_no;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public String getBed_no() {
        return bed_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    public String getOrderserviceid() {
        return orderserviceid;
    }

    public void setOrderserviceid(String orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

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

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; each of the ten fields is written exactly once, at the position where the
     * constructor expects it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hand_card_no);
        dest.writeString(account_no);
        dest.writeString(room_no);
        dest.writeString(bed_no);
        dest.writeInt(technician_id);
        dest.writeString(technician_no);
        dest.writeInt(way);
        dest.writeString(commodity_type_name);
        dest.writeString(register_date);
        dest.writeString(orderserviceid);
    }
}
