/*
 * Pairs a call service id with its title as plain stored values. The id defaults to 0 and the
 * title to null until set.
 */
package com.valdatro.magician.info;

public class CallServiceInfo {

    private int callserviceid;
    private String callservicetitle;

    public int getCallserviceid() {
        return callserviceid;
    }

    public void setCallserviceid(int callserviceid) {
        this.callserviceid = callserviceid;
    }

    public String getCallservicetitle() {
        return callservicetitle;
    }

    public void setCallservicetitle(String callservicetitle) {
        this.callservicetitle = callservicetitle;
    }
}
