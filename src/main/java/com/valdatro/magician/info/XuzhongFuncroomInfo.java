/*
 * Holds a pair of order service ids, a roomid and two time values, each stored and returned
 * unchanged.
 */
package com.valdatro.magician.info;

public class XuzhongFuncroomInfo {
	/**
	 * neworderserviceid is a String while orderserviceid is an int, so comparing the two needs a
	 * conversion by the caller.
	 */
	private String neworderserviceid;
	private int orderserviceid;
	private int roomid;
	/**
	 * servicetime is a long and surplustime an int; nothing here relates them or fixes their
	 * units.
	 */
	private long servicetime;
	private int surplustime;
	public String getNeworderserviceid() {
		return neworderserviceid;
	}
	public int getOrderserviceid() {
		return orderserviceid;
	}
	public int getRoomid() {
		return roomid;
	}
	public long getServicetime() {
		return servicetime;
	}
	public int getSurplustime() {
		return surplustime;
	}
	public void setNeworderserviceid(String neworderserviceid) {
		this.neworderserviceid = neworderserviceid;
	}
	public void setOrderserviceid(int orderserviceid) {
		this.orderserviceid = orderserviceid;
	}
	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}
	public void setServicetime(long servicetime) {
		this.servicetime = servicetime;
	}
	public void setSurplustime(int surplustime) {
		this.surplustime = surplustime;
	}
	
	
}
