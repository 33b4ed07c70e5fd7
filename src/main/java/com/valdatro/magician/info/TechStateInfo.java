/*
 * Holds one state row of fifteen fields, nine strings and six ints, each exposed by a getter and a
 * setter that store and return values unchanged. The three date fields, down_bell_date,
 * reserve_date and upon_bell_date, are strings, so ordering or comparing them needs parsing by the
 * caller. No field is derived from another, and no method checks ranges or null.
 */
package com.valdatro.magician.info;

public class TechStateInfo {

    private String down_bell_date;
    /**
     * A string rather than a boolean, so any text, an empty string or null is accepted as is.
     */
    private String flag;
    private String grades;
    private String leveltitle;
    /**
     * An int, unlike the string room and seat numbers in other classes of this package, and 0 when
     * unset.
     */
    private int position_no;
    private String reserve_date;
    private String service_guests;
    private int sex;
    /**
     * An int read through getShowcanceltemp; no range is checked, so a caller deciding on it must
     * handle any value.
     */
    private int showcanceltemp;
    /**
     * status and status_way are separate ints; setting one never updates the other, so any pairing
     * between them is up to the caller.
     */
    private int status;
    private int status_way;
    private int technician_id;
    private String technician_no;
    private String techservicetype;
    private String upon_bell_date;


    public String getDown_bell_date() {
        return down_bell_date;
    }

    public String getFlag() {
        return flag;
    }

    public String getGrades() {
        return grades;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public int getPosition_no() {
        return position_no;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public String getService_guests() {
        return service_guests;
    }

    public int getSex() {
        return sex;
    }

    public int getShowcanceltemp() {
        return showcanceltemp;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_way() {
        return status_way;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public String getTechservicetype() {
        return techservicetype;
    }

    public String getUpon_bell_date() {
        return upon_bell_date;
    }

    public void setDown_bell_date(String down_bell_date) {
        this.down_bell_date = down_bell_date;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setPosition_no(int position_no) {
        this.position_no = position_no;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public void setService_guests(String service_guests) {
        this.service_guests = service_guests;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShowcanceltemp(int showcanceltemp) {
        this.showcanceltemp = showcanceltemp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setTechservicetype(String techservicetype) {
        this.techservicetype = techservicetype;
    }

    public void setUpon_bell_date(String upon_bell_date) {
        this.upon_bell_date = upon_bell_date;
    }
}
