/*
 * Describes a service line for a technician exchange. It holds the order service id, a replacement
 * order service id, a title, the technician's code, name and level title, a card number, a service
 * time and a seat code. Every field is set and read independently, with no checks.
 */
package com.valdatro.magician.info;

public class ExChangeTechInfo {
    /**
     * An int, while the replacement id below is a String, so comparing the two means converting
     * one of them.
     */
    private int orderserviceid;
    private String neworderserviceid;
    private String title;
    private String techcode;
    private String techname;
    private String leveltitle;
    private String lcard_no;
    /**
     * Kept as raw text, and nothing here parses it into a time.
     */
    private String servicetime;
    private String seatcode;

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public String getTitle() {
        return title;
    }

    public String getTechcode() {
        return techcode;
    }

    public String getTechname() {
        return techname;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public String getLcard_no() {
        return lcard_no;
    }

    public String getServicetime() {
        return servicetime;
    }

    public String getSeatcode() {
        return seatcode;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTechcode(String techcode) {
        this.techcode = techcode;
    }

    public void setTechname(String techname) {
        this.techname = techname;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setLcard_no(String lcard_no) {
        this.lcard_no = lcard_no;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setSeatcode(String seatcode) {
        this.seatcode = seatcode;
    }
}
