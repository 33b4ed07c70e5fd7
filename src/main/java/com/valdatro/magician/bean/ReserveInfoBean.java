/*
 * Holds one reserve record and carries it across Android Parcels. The record covers order id,
 * confirmation, customer name and phone, channel, method, type, way, head count, two times,
 * remark, room details, technician, duration, creator and status code. writeToParcel and the
 * Parcel constructor share one fixed order of eighteen values, and CREATOR rebuilds instances from
 * it. create_by is not in that order, so a copy rebuilt from a Parcel always has create_by null.
 */
package com.valdatro.magician.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserveInfoBean implements Parcelable {

    private int order_id;// 预留编号
    /**
     * This and the other coded fields below are plain ints. Nothing in this class checks their
     * range or maps them to meanings.
     */
    private int is_confirm;// 是否确认
    private String customer_name;// 顾客姓名
    private String customer_telephone;// 顾客电话
    private int channel;// 渠道
    private int method;// 具体方法
    private int type;// 单拼类型
    private int way;// 客态
    private int people_num;// 预计人数
    /**
     * Arrival and effect times are kept as strings, so no parsing or format check happens here.
     */
    private String arrivals_time;// 到场时间
    private String effect_time;// 生效时间
    private String remark;// 备注
    private String room_type_name;// 房型名称
    private String room_no;// 房号
    private int room_type_id;// 房型ID
    private String technician_no;// 指定技师
    /**
     * In the parcel layout, duration travels as an int right after technician_no and before
     * status_code.
     */
    private int duration;
    /**
     * writeToParcel does not write this field and the Parcel constructor does not read it, so its
     * value is lost when the bean goes through a Parcel.
     */
    private String create_by;
    private String status_code;// 状态码

    /**
     * Leaves ints at 0 and strings null until their setters are called.
     */
    public ReserveInfoBean() {
    }
    public int getOrder_id() {
        return order_id;
    }

    public int getIs_confirm() {
        return is_confirm;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_telephone() {
        return customer_telephone;
    }

    public int getChannel() {
        return channel;
    }

    public int getMethod() {
        return method;
    }

    public int getType() {
        return type;
    }

    public int getWay() {
        return way;
    }

    public int getPeople_num() {
        return people_num;
    }

    public String getArrivals_time() {
        return arrivals_time;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public int getDuration() {
        return duration;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setIs_confirm(int is_confirm) {
        this.is_confirm = is_confirm;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_telephone(String customer_telephone) {
        this.customer_telephone = customer_telephone;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWay(int way) {
        this.way = way;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public void setArrivals_time(String arrivals_time) {
        this.arrivals_time = arrivals_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeInt(this.is_confirm);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_telephone);
        dest.writeInt(this.channel);
        dest.writeInt(this.method);
        dest.writeInt(this.type);
        dest.writeInt(this.way);
        dest.writeInt(this.people_num);
        dest.writeString(this.arrivals_time);
        dest.writeString(this.effect_time);
        dest.writeString(this.remark);
        dest.writeString(this.room_type_name);
        dest.writeString(this.room_no);
        dest.writeInt(this.room_type_id);
        dest.writeString(this.technician_no);
        dest.writeInt(this.duration);
        dest.writeString(this.status_code);
    }

    /**
     * Mirrors writeToParcel call for call. For example, the tenth read is arrivals_time and the
     * last is status_code. create_by is not read and stays null.
     */
    protected ReserveInfoBean(Parcel in) {
        this.order_id = in.readInt();
        this.is_confirm = in.readInt();
        this.customer_name = in.readString();
        this.customer_telephone = in.readString();
        this.channel = in.readInt();
        this.method = in.readInt();
        this.type = in.readInt();
        this.way = in.readInt();
        this.people_num = in.readInt();
        this.arrivals_time = in.readString();
        this.effect_time = in.readString();
        this.remark = in.readString();
        this.room_type_name = in.readString();
        this.room_no = in.readString();
        this.room_type_id = in.readInt();
        this.technician_no = in.readString();
        this.duration = in.readInt();
        this.status_code = in.readString();
    }

    /**
     * Platform hook that turns a Parcel into a ReserveInfoBean through the protected constructor
     * and allocates typed arrays for bulk unparceling.
     */
    public static final Creator<ReserveInfoBean> CREATOR = new Creator<ReserveInfoBean>() {
        @Override
        public ReserveInfoBean createFromParcel(Parcel source) {
            return new ReserveInfoBean(source);
        }

        @Override
        public ReserveInfoBean[] newArray(int size) {
            return new ReserveInfoBean[size];
        }
    };
}
