/*
 * One reason for changing a technician: a numeric id, two name strings and a selection flag.
 */
package com.valdatro.magician.info;

/**
 * A reason for changing a technician; check marks the chosen one.
 */
public class ReasonListInfo {

    private int reason_id;
    private String reason_name;
    /**
     * Both reason_name and name are kept; nothing here links them or fills one from the other.
     */
    private String name;
    /**
     * Starts false by Java default. Nothing here keeps only one reason checked, so enforcing a
     * single choice is up to the caller.
     */
    private boolean check;

    public int getReason_id() {
        return reason_id;
    }

    public void setReason_id(int reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason_name() {
        return reason_name;
    }

    public void setReason_name(String reason_name) {
        this.reason_name = reason_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
