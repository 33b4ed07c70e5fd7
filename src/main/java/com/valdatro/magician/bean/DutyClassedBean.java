/*
 * Holds a person name, two double amounts, a time string and an int id, with plain getters and
 * setters and no checks.
 */
package com.valdatro.magician.bean;

/**
 * 交班实体
 */
public class DutyClassedBean {

	/** 交班人*/
	private String dutyPersion;
	private double dutyClassPrice;
	private String time;
	/**
	 * The name starts with a capital letter, so setHandOverId can assign it without this; the
	 * parameter handOverId differs only in case.
	 */
	private int HandOverId;
	private double upBussPrice;

	public double getDutyClassPrice() {
		return dutyClassPrice;
	}
	public String getDutyPersion() {
		return dutyPersion;
	}
	public int getHandOverId() {
		return HandOverId;
	}
	public String getTime() {
		return time;
	}
	public double getUpBussPrice() {
		return upBussPrice;
	}
	public void setDutyClassPrice(double dutyClassPrice) {
		this.dutyClassPrice = dutyClassPrice;
	}
	public void setDutyPersion(String dutyPersion) {
		this.dutyPersion = dutyPersion;
	}
	public void setHandOverId(int handOverId) {
		HandOverId = handOverId;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUpBussPrice(double upBussPrice) {
		this.upBussPrice = upBussPrice;
	}
}
