/*
 * Carries one item from a list of orders awaiting a hurry action: the new and old order ids, card
 * number, technician number, title, a hurry type code and an isSelect marker. The old order id is
 * an int and the new one is a String, and isSelect starts at 0.
 */
package com.valdatro.magician.bean;

public class HurryClockBean {
	private String neworder_id;
	private String card_no;
	private int hurrytype;
	private int order_id;
	private String tech_no;
	private String title;
	private int isSelect;
	public String getCard_no() {
		return card_no;
	}
	public int getHurrytype() {
		return hurrytype;
	}
	public int getIsSelect() {
		return isSelect;
	}
	public String getNeworder_id() {
		return neworder_id;
	}
	public int getOrder_id() {
		return order_id;
	}
	public String getTech_no() {
		return tech_no;
	}
	public String getTitle() {
		return title;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setHurrytype(int hurrytype) {
		this.hurrytype = hurrytype;
	}
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	public void setNeworder_id(String neworder_id) {
		this.neworder_id = neworder_id;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public void setTech_no(String tech_no) {
		this.tech_no = tech_no;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
