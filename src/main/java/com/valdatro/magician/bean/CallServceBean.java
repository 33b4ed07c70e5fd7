/*
 * Pairs an int id with a title string through plain getters and setters; until they are set, the
 * id reads 0 and the title reads null.
 */
package com.valdatro.magician.bean;

public class CallServceBean {
    private int callserviceid;
    private String callservicetitle;

    public int getCallserviceid() {
        return callserviceid;
    }

    public String getCallservicetitle() {
        return callservicetitle;
    }

    public void setCallserviceid(int callserviceid) {
        this.callserviceid = callserviceid;
    }

    public void setCallservicetitle(String callservicetitle) {
        this.callservicetitle = callservicetitle;
    }
}
