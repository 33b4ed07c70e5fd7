/*
 * Holds an order service's title and price together with an addminute and addprice pair and a
 * neworderserviceid string, with plain accessors and no derived values.
 */
package com.valdatro.magician.info;

public class XuzhongRoomInfo {
	private int addminute;
	/**
	 * The prices are floats, so decimal amounts are approximate; 0.1f, for example, is stored as
	 * about 0.100000001, and sums of such values can drift in the last digits.
	 */
	private float addprice;
	/**
	 * The new id is a String while orderserviceid is an int, as in XuzhongFuncroomInfo.
	 */
	private String neworderserviceid;
	private int orderserviceid;
	private float serviceprice;
	private String servicetitle;
	public int getAddminute() {
		return addminute;
	}
	public float getAddprice() {
		return addprice;
	}
	public String getNeworderserviceid() {
		return neworderserviceid;
	}
	public int getOrderserviceid() {
		return orderserviceid;
	}
	public float getServiceprice() {
		return serviceprice;
	}
	public String getServicetitle() {
		return servicetitle;
	}
	public void setAddminute(int addminute) {
		this.addminute = addminute;
	}
	public void setAddprice(float addprice) {
		this.addprice = addprice;
	}
	public void setNeworderserviceid(String neworderserviceid) {
		this.neworderserviceid = neworderserviceid;
	}
	public void setOrderserviceid(int orderserviceid) {
		this.orderserviceid = orderserviceid;
	}
	public void setServiceprice(float serviceprice) {
		this.serviceprice = serviceprice;
	}
	public void setServicetitle(String servicetitle) {
		this.servicetitle = servicetitle;
	}
	
	
}
