/*
 * Pairs a technician id with two int flags, is_select and is_error, as plain fields with getters
 * and setters; nothing here limits the flags to 0 and 1.
 */
package com.valdatro.magician.bean;

public class TechnicianStatusBean {

    private int technician_id;
    private int is_select;//是否选中
    private int is_error;//是否和点钟筛选条件冲突
    public int getTechnician_id() {
        return technician_id;
    }
    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }
    public int getIs_select() {
        return is_select;
    }
    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    @Override
    public String toString() {
        // Lists is_error first and puts is_select and technician_id in single quotes, for example
        // TechnicianStatusBean{is_error=0, is_select='1', technician_id='42'}.
        return "TechnicianStatusBean{" +
                "is_error=" + is_error +
                ", is_select='" + is_select + '\'' +
                ", technician_id='" + technician_id + '\'' +
                '}';
    }
}
