/*
 * Gathers the values of one payment as a mutable object with getters and setters: card number,
 * paid price, pay type, a modification amount with its reason id and text, two float fields, and a
 * list of ListItemBean. No field is computed or checked here.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class postPayBean {
	private float balanceid;
	private float depositid;
	private String hand_card_no;
	private float modifymoney;
	private int modifyreasonid;
	private String modifyinfo;
	private float payprice;
	private int paytype;
	/**
	 * Holds the caller's list itself, not a copy. setService_list stores the reference and
	 * getService_list returns it, so a change made through either side shows up in both. It stays
	 * null until set.
	 */
	private ArrayList<ListItemBean> service_list;
	
	public float getBalanceid() {
		return balanceid;
	}
	public float getDepositid() {
		return depositid;
	}
	public String getHand_card_no() {
		return hand_card_no;
	}
	
	public String getModifyinfo() {
		return modifyinfo;
	}
	public float getModifymoney() {
		return modifymoney;
	}
	public int getModifyreasonid() {
		return modifyreasonid;
	}
	public float getPayprice() {
		return payprice;
	}
	
	public int getPaytype() {
		return paytype;
	}
	public ArrayList<ListItemBean> getService_list() {
		return service_list;
	}
	public void setBalanceid(float balanceid) {
		this.balanceid = balanceid;
	}
	public void setDepositid(float depositid) {
		this.depositid = depositid;
	}
	public void setHand_card_no(String hand_card_no) {
		this.hand_card_no = hand_card_no;
	}
	
	public void setModifyinfo(String modifyinfo) {
		this.modifyinfo = modifyinfo;
	}
	public void setModifymoney(float modifymoney) {
		this.modifymoney = modifymoney;
	}
	public void setModifyreasonid(int modifyreasonid) {
		this.modifyreasonid = modifyreasonid;
	}
	public void setPayprice(float payprice) {
		this.payprice = payprice;
	}
	
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	public void setService_list(ArrayList<ListItemBean> service_list) {
		this.service_list = service_list;
	}
	
	
}
