/*
 * Holds four values together: an add-time string, an int id and two string codes, each with a
 * plain getter and setter.
 */
package com.valdatro.magician.info;

public class IsProjInTheCardInfo {
    private String orderlcardaddtime;
    /**
     * An int, so it reads 0 before any set, while the three strings read null.
     */
    private int orderlcardid ;
    private String peercode;
    private String ticketnum;

    public String getOrderlcardaddtime() {
        return orderlcardaddtime;
    }

    public void setOrderlcardaddtime(String orderlcardaddtime) {
        this.orderlcardaddtime = orderlcardaddtime;
    }

    public int getOrderlcardid() {
        return orderlcardid;
    }

    public void setOrderlcardid(int orderlcardid) {
        this.orderlcardid = orderlcardid;
    }

    public String getPeercode() {
        return peercode;
    }

    public void setPeercode(String peercode) {
        this.peercode = peercode;
    }

    public String getTicketnum() {
        return ticketnum;
    }

    public void setTicketnum(String ticketnum) {
        this.ticketnum = ticketnum;
    }
}
