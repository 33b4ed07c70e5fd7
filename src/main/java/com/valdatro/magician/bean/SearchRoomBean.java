/*
 * Holds one room appointment's order id, phone, room number, status and service time through plain
 * accessors; its fields mirror SearchTechBean, with room_no in place of technician_no.
 */
package com.valdatro.magician.bean;

/**
 * A room appointment found by the appointment search.
 */
public class SearchRoomBean {

    private int order_id;
    private String telephone;
    private String room_no;
    /**
     * Status is a raw int; AppointmentStatuType.getAppointmentStatuType reads an unmapped value
     * such as 7 as APPOINTMENT_STATU_WAIT_FOR_STAY.
     */
    private int status;
    private String service_time;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }
}
