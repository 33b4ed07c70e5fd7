/*
 * Holds one technician appointment's order id, phone, technician number, status and service time
 * through plain accessors that store values unchecked.
 */
package com.valdatro.magician.bean;

/**
 * A technician appointment found by the appointment search.
 */
public class SearchTechBean {

    private int order_id;
    private String telephone;
    /**
     * The technician number is a string, so leading zeros survive.
     */
    private String technician_no;
    /**
     * Status is a raw int; converted with AppointmentStatuType.getAppointmentStatuType, -1 gives
     * APPOINTMENT_STATU_ALL and 4 gives APPOINTMENT_STATU_CANCEL.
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

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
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
