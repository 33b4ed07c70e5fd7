/*
 * Holds one service entry with its title and state text, plus a 0/1 have_add flag and the bound
 * room code.
 */
package com.valdatro.magician.bean;

public class RoomConInnerListBean {

    private String servicetitle;
    private String state;

    private int have_add; //0/1
    private String roomcode;  //绑定房号

    /**
     * Short form for entries with no room binding: have_add stays 0 and roomcode stays null.
     */
    public RoomConInnerListBean(String servicetitle, String state) {
        this.servicetitle = servicetitle;
        this.state = state;
    }

    /**
     * Full form; nothing checks that have_add is really 0 or 1.
     */
    public RoomConInnerListBean(String servicetitle, String state, int have_add, String roomcode) {
        this.servicetitle = servicetitle;
        this.state = state;
        this.have_add = have_add;
        this.roomcode = roomcode;
    }

    public int getHave_add() {
        return have_add;
    }

    public void setHave_add(int have_add) {
        this.have_add = have_add;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public String getServicetitle() {
        return servicetitle;
    }

    public void setServicetitle(String servicetitle) {
        this.servicetitle = servicetitle;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
