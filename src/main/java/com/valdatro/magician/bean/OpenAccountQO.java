/*
 * Carries nine scalar string and int values and a list of SeatBean entries behind getters and
 * setters, and makes them Parcelable. writeToParcel writes ten values in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two must be edited together.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OpenAccountQO implements Parcelable {

    private String user_name;
    private int table_number;
    private int is_reserve;
    private String consumption_code;
    private int orders_id;
    private String guest_room_no;
    private String guest_position_no;
    private int shop_id;
    private String remark;
    /**
     * Starts as null, and the parcel code keeps that case: writeTypedList writes a null marker for
     * a null list, and createTypedArrayList returns null when it reads that marker.
     */
    private ArrayList<SeatBean> hand_card_list;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getTable_number() {
        return table_number;
    }

    public void setTable_number(int table_number) {
        this.table_number = table_number;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getConsumption_code() {
        return consumption_code;
    }

    public void setConsumption_code(String consumption_code) {
        this.consumption_code = consumption_code;
    }

    public int getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(int orders_id) {
        this.orders_id = orders_id;
    }

    public String getGuest_room_no() {
        return guest_room_no;
    }

    public void setGuest_room_no(String guest_room_no) {
        this.guest_room_no = guest_room_no;
    }

    public String getGuest_position_no() {
        return guest_position_no;
    }

    public void setGuest_position_no(String guest_position_no) {
        this.guest_position_no = guest_position_no;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<SeatBean> getHand_card_list() {
        return hand_card_list;
    }

    public void setHand_card_list(ArrayList<SeatBean> hand_card_list) {
        this.hand_card_list = hand_card_list;
    }

    /**
     * Leaves every field at its default, including a null hand_card_list, until setters fill it.
     */
    public OpenAccountQO(){}


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeInt(table_number);
        dest.writeInt(is_reserve);
        dest.writeString(consumption_code);
        dest.writeInt(orders_id);
        dest.writeString(guest_room_no);
        dest.writeString(guest_position_no);
        dest.writeInt(shop_id);
        dest.writeString(remark);
        // Last value written; a new field needs a matching write and read at the same position on
        // both sides.
        dest.writeTypedList(hand_card_list);
    }
    /**
     * Protected, so outside this package and its subclasses instances come from a Parcel only
     * through CREATOR.
     */
    protected OpenAccountQO(Parcel in){
        user_name = in.readString();
        table_number = in.readInt();
        is_reserve = in.readInt();
        consumption_code = in.readString();
        orders_id = in.readInt();
        guest_room_no = in.readString();
        guest_position_no = in.readString();
        shop_id = in.readInt();
        remark = in.readString();
        // Builds a fresh ArrayList through SeatBean.CREATOR rather than filling an existing list,
        // so this read does not need an initialiser on the field.
        hand_card_list = in.createTypedArrayList(SeatBean.CREATOR);
    }
    /**
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<OpenAccountQO> CREATOR = new Parcelable.Creator<OpenAccountQO>(){
        @Override
        public OpenAccountQO createFromParcel(Parcel source) {
            return new OpenAccountQO(source);
        }

        @Override
        public OpenAccountQO[] newArray(int size) {
            return new OpenAccountQO[size];
        }
    };
}
