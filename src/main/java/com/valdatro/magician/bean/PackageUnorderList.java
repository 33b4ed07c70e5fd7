/*
 * Stores one unordered package entry: three ids, a project name, an available number, a button
 * flag and tuijian_no. Each is exposed by a getter and setter that do no checking.
 */
package com.valdatro.magician.bean;

public class PackageUnorderList {

	private int orderpackageid;
	private int packageinfoid;
	private int orderpackageinfoid;
	private String proj_name;
	/**
	 * availableNumber starts at 0 and its setter accepts any int, including negative values.
	 */
	private int availableNumber;
	/**
	 * isshowbtn is an int rather than a boolean, so any int can be stored in it; it defaults to 0
	 * like the other ints.
	 */
	private int isshowbtn;
	private String tuijian_no;
	public int getAvailableNumber() {
		return availableNumber;
	}
	public int getIsshowbtn() {
		return isshowbtn;
	}
	public int getOrderpackageid() {
		return orderpackageid;
	}
	public int getOrderpackageinfoid() {
		return orderpackageinfoid;
	}
	public int getPackageinfoid() {
		return packageinfoid;
	}
	public String getProj_name() {
		return proj_name;
	}
	public String getTuijian_no() {
		return tuijian_no;
	}
	public void setAvailableNumber(int availableNumber) {
		this.availableNumber = availableNumber;
	}
	public void setIsshowbtn(int isshowbtn) {
		this.isshowbtn = isshowbtn;
	}
	public void setOrderpackageid(int orderpackageid) {
		this.orderpackageid = orderpackageid;
	}
	public void setOrderpackageinfoid(int orderpackageinfoid) {
		this.orderpackageinfoid = orderpackageinfoid;
	}
	public void setPackageinfoid(int packageinfoid) {
		this.packageinfoid = packageinfoid;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setTuijian_no(String tuijian_no) {
		this.tuijian_no = tuijian_no;
	}

	
}
