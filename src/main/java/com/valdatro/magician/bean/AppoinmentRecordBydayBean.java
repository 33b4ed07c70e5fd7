/*
 * Holds one appointment record as a plain mutable value. It can be built empty and filled through
 * the setters, or built in one step with the ten-argument constructor. Times such as arrivetime,
 * begintime and addtime are kept as strings, so nothing here parses or checks their format.
 */
package com.valdatro.magician.bean;

public class AppoinmentRecordBydayBean {
	private int preid;
	private String name;
	private String remark;
	private int state;
	private int minutes;
	private String arrivetime;
	private String begintime;
	private String nextday;
	private String adduser;
	private String addtime;

	public AppoinmentRecordBydayBean() {
	}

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

	/**
	 * Arguments come in the same order as the field declarations, preid first and addtime last.
	 * Several String parameters sit next to each other, so swapping two of them still compiles and
	 * only shows up as wrong data.
	 */
	public AppoinmentRecordBydayBean(int preid, String name, String remark, int state, int minutes, String arrivetime,
			String begintime, String nextday, String adduser, String addtime) {
		super();
		this.preid = preid;
		this.name = name;
		this.remark = remark;
		this.state = state;
		this.minutes = minutes;
		this.arrivetime = arrivetime;
		this.begintime = begintime;
		this.nextday = nextday;
		this.adduser = adduser;
		this.addtime = addtime;
	}

}
