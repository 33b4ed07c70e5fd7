/*
 * Holds one inner list row of three Strings and an int, all stored and returned unchanged. state
 * is a String rather than a number, and have_add is an int that reads 0 when unset.
 */
package com.valdatro.magician.info;

public class RoomConInnerListBeanInfo {
	 private String servicetitle;
	 private String roomcode;
	 private String state;
	 private int have_add;
	public String getServicetitle() {
		return servicetitle;
	}
	public void setServicetitle(String servicetitle) {
		this.servicetitle = servicetitle;
	}
	public String getRoomcode() {
		return roomcode;
	}
	public void setRoomcode(String roomcode) {
		this.roomcode = roomcode;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public int getHave_add() {
		return have_add;
	}
	public void setHave_add(int have_add) {
		this.have_add = have_add;
	}
	 

}
