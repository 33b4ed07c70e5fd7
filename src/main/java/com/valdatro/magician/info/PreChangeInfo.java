/*
 * Carries the fields of a booking change: order id, reservation slot, room type, head count, added
 * hours, room and technician numbers, times, hold minutes and a remark. The opening comment lists
 * which fields are required and which become required only for certain order_type or room_type
 * values; the class itself checks none of this. room_type_name is stored with the other values but
 * is left out of toString.
 */
package com.valdatro.magician.info;

/**
 *预订变更
 */

public class PreChangeInfo {
//    order_id	是	int	订单主键 order_id
//    reserve_type	否	int	预定时段 order_type=2 必填
//    room_type_id	是	int	房间类型
//    people_number	否	int	人数 room_type=2 必填
//    add_hour	否	int	加钟小时 order_type=1 必填
//    room_no	否	string	房间号(必填)
//    technician_no	否	string	技师号(必填)
//    begin_time	否	string	服务时间 order_type=2 必填
//    keep_minute	否	int	保留时间(分钟)
//    Arrive_time	否	string	到店时间 order_type=2 必填
//    Remark	否	string	备注

    private int order_id;
    /**
     * Fields are plain ints and Strings. An unset int reads 0, which cannot be told apart from an
     * explicit 0 for values such as add_hour or keep_minute.
     */
    private int reserve_type;
    private int room_type_id;
    private int people_number;
    private int add_hour;
    private String room_no;
    private String technician_no;
    private String begin_time;
    private int keep_minute;
    /**
     * Arrive_time and Remark keep their capitalised names. Their setters assign them without
     * "this" because the lowercase parameter names differ in case and so do not shadow the fields.
     */
    private String Arrive_time;
    private String Remark;

    /**
     * Not among the request fields listed above.
     */
    private String room_type_name;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getReserve_type() {
        return reserve_type;
    }

    public void setReserve_type(int reserve_type) {
        this.reserve_type = reserve_type;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public int getPeople_number() {
        return people_number;
    }

    public void setPeople_number(int people_number) {
        this.people_number = people_number;
    }

    public int getAdd_hour() {
        return add_hour;
    }

    public void setAdd_hour(int add_hour) {
        this.add_hour = add_hour;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getKeep_minute() {
        return keep_minute;
    }

    public void setKeep_minute(int keep_minute) {
        this.keep_minute = keep_minute;
    }

    public String getArrive_time() {
        return Arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        Arrive_time = arrive_time;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    /**
     * Prints every field except room_type_name, quoting the String fields. A null String prints as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "PreChangeInfo{" +
                "order_id=" + order_id +
                ", reserve_type=" + reserve_type +
                ", room_type_id=" + room_type_id +
                ", people_number=" + people_number +
                ", add_hour=" + add_hour +
                ", room_no='" + room_no + '\'' +
                ", technician_no='" + technician_no + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", keep_minute=" + keep_minute +
                ", Arrive_time='" + Arrive_time + '\'' +
                ", Remark='" + Remark + '\'' +
                '}';
    }
}
