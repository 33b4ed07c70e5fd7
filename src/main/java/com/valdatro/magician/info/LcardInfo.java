/*
 * Plain holder for three values tied to one order record: a ticket number, an add time kept as an
 * unparsed string, and an int id. The getters and setters only read and write these fields.
 */
package com.valdatro.magician.info;

public class LcardInfo {
   private String ticketNum;
   private String orderlcardaddtime;
   private int orderlcardid;

    public String getOrderlcardaddtime() {
        return orderlcardaddtime;
    }

    public int getOrderlcardid() {
        return orderlcardid;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setOrderlcardaddtime(String orderlcardaddtime) {
        this.orderlcardaddtime = orderlcardaddtime;
    }

    public void setOrderlcardid(int orderlcardid) {
        this.orderlcardid = orderlcardid;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }
}
