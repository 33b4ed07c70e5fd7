/*
 * Wraps a single int flag, isselect, with a getter and setter; it starts at 0.
 */
package com.valdatro.magician.bean;

public class ConfirmBean {

    /**
     * isselect : 1
     */

    private int isselect;

    public int getIsselect() {
        return isselect;
    }

    public void setIsselect(int isselect) {
        this.isselect = isselect;
    }
}
