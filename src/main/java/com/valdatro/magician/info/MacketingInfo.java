/*
 * Pairs a user code with a display name; both are plain strings with no checks, and either stays
 * null until its setter runs.
 */
package com.valdatro.magician.info;

public class MacketingInfo {
    private String usercode;
    private String showname;

    public String getShowname() {
        return showname;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
