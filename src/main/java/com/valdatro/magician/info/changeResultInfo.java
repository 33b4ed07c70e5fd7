/*
 * Holds a service change result: old and new service titles and prices, the orderserviceid and a
 * neworderserviceid, a title and an is_print flag. The accessors store and return values
 * unchanged, and no price difference is computed here.
 */
package com.valdatro.magician.info;

public class changeResultInfo {
	/**
	 * is_print is an int rather than a boolean, so any value is accepted, and an unset field reads
	 * 0.
	 */
	private int  is_print;  
	private String newservicetitle; 
	private String oldservicetitle;
	/**
	 * neworderserviceid is a String beside the int orderserviceid, so callers must convert one
	 * before comparing the two ids.
	 */
	private String neworderserviceid; 
	/**
	 * Both prices are floats that hold decimals only approximately, so comparing old and new
	 * prices with == can give false for amounts that print alike.
	 */
	private float oldserviceprice;
	private float newserviceprice;
	private int orderserviceid;
	private String title;
	public int getIs_print() {
		return is_print;
	}
	public String getNewservicetitle() {
		return newservicetitle;
	}
	public String getOldservicetitle() {
		return oldservicetitle;
	}
	public String getNeworderserviceid() {
		return neworderserviceid;
	}
	public float getOldserviceprice() {
		return oldserviceprice;
	}
	public float getNewserviceprice() {
		return newserviceprice;
	}
	public int getOrderserviceid() {
		return orderserviceid;
	}
	public String getTitle() {
		return title;
	}
	public void setIs_print(int is_print) {
		this.is_print = is_print;
	}
	public void setNewservicetitle(String newservicetitle) {
		this.newservicetitle = newservicetitle;
	}
	public void setOldservicetitle(String oldservicetitle) {
		this.oldservicetitle = oldservicetitle;
	}
	public void setNeworderserviceid(String neworderserviceid) {
		this.neworderserviceid = neworderserviceid;
	}
	public void setOldserviceprice(float oldserviceprice) {
		this.oldserviceprice = oldserviceprice;
	}
	public void setNewserviceprice(float newserviceprice) {
		this.newserviceprice = newserviceprice;
	}
	public void setOrderserviceid(int orderserviceid) {
		this.orderserviceid = orderserviceid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
