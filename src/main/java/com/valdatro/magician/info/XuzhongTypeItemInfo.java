/*
 * Holds one entry of a XuzhongListInfo result list: an addserviceid with its addtitle, addminute
 * and addprice, each stored and returned unchanged.
 */
package com.valdatro.magician.info;

public class XuzhongTypeItemInfo {
	private int addminute;
	/**
	 * A float price, so decimal amounts are held approximately rather than exactly.
	 */
	private float addprice;
	private int addserviceid;
	private String addtitle;
	public int getAddminute() {
		return addminute;
	}
	public float getAddprice() {
		return addprice;
	}
	public int getAddserviceid() {
		return addserviceid;
	}
	public String getAddtitle() {
		return addtitle;
	}
	public void setAddminute(int addminute) {
		this.addminute = addminute;
	}
	public void setAddprice(float addprice) {
		this.addprice = addprice;
	}
	public void setAddserviceid(int addserviceid) {
		this.addserviceid = addserviceid;
	}
	public void setAddtitle(String addtitle) {
		this.addtitle = addtitle;
	}
	
	
	
}
