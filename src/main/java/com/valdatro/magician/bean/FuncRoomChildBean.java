/*
 * Represents one selectable entry on a room list, with room number, card number and project name,
 * plus an isSelect marker that list code can toggle through its setter. isSelect starts at 0.
 */
package com.valdatro.magician.bean;

public class FuncRoomChildBean {
	private String room_no;
	private String card_no;
	private String proj_name;
	private int isSelect;
	public String getCard_no() {
		return card_no;
	}
	public int getIsSelect() {
		return isSelect;
	}
	public String getProj_name() {
		return proj_name;
	}
	public String getRoom_no() {
		return room_no;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}

}
