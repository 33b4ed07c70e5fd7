/*
 * Mutable holder of cardNum, peercode, roomNum and time strings plus an int bg_color. The strings
 * start null and bg_color starts at 0. No setter validates its input, so empty or null values are
 * stored unchanged.
 */
package com.valdatro.magician.bean;

public class QueryCardBean {
	private String cardNum;
	private String peercode;
	private String roomNum;
	private String time;
	private int bg_color;
	public int getBg_color() {
		return bg_color;
	}
	public String getCardNum() {
		return cardNum;
	}

	public String getPeercode() {
		return peercode;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public String getTime() {
		return time;
	}
	public void setBg_color(int bg_color) {
		this.bg_color = bg_color;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setPeercode(String peercode) {
		this.peercode = peercode;
	}
	public void setRoomNum(String roomNum1) {
		this.roomNum = roomNum1;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
