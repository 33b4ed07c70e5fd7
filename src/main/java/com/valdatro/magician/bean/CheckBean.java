package com.valdatro.magician.bean;

/**
 * Whether a room is kept for an appointment (iskeep).
 */
public class CheckBean {

    private int iskeep;

    public int getIskeep() {
        return iskeep;
    }

    public void setIskeep(int iskeep) {
        this.iskeep = iskeep;
    }
}
