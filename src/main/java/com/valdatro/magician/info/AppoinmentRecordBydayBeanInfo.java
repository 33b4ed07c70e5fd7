/*
 * Holds one appointment record for a day. It keeps its times as strings and its minutes, preid and
 * state as ints, with plain getters and setters.
 */
package com.valdatro.magician.info;

public class AppoinmentRecordBydayBeanInfo {
	/**
	 * addtime, arrivetime, begintime and nextday are stored as raw strings; nothing here parses or
	 * validates their format.
	 */
	private String addtime;
	private String adduser;
	private String arrivetime;
	private String begintime;
	/**
	 * An int that defaults to 0. The setter accepts any value, including negatives.
	 */
	private int minutes;
	private String name;
	private String nextday;
	/**
	 * preid and state default to 0 when not set. No meaning for particular state values is defined
	 * in this class.
	 */
	private int preid;
	/**
	 * remark and name stay null unless set, so display code must handle null.
	 */
	private String remark;
	private int state;
	
	public String getAddtime() {
		return addtime;
	}
	public String getAdduser() {
		return adduser;
	}
	public String getArrivetime() {
		return arrivetime;
	}
	public String getBegintime() {
		return begintime;
	}
	public int getMinutes() {
		return minutes;
	}
	public String getName() {
		return name;
	}
	public String getNextday() {
		return nextday;
	}
	public int getPreid() {
		return preid;
	}
	public String getRemark() {
		return remark;
	}
	public int getState() {
		return state;
	}
	
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAdduser(String adduser) {
		this.adduser = adduser;
	}
	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}
	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}
	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNextday(String nextday) {
		this.nextday = nextday;
	}
	public void setPreid(int preid) {
		this.preid = preid;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setState(int state) {
		this.state = state;
	}
	
	
}
