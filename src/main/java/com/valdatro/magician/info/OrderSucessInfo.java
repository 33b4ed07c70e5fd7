/*
 * Pairs the string card_no with an ArrayList of OrderSucessListItemInfo entries through plain
 * getters and setters; unlike its elements, it is not Parcelable.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class OrderSucessInfo {
	private String card_no;
	private ArrayList<OrderSucessListItemInfo> sucesslist;
	public String getCard_no() {
		return card_no;
	}
	public ArrayList<OrderSucessListItemInfo> getSucesslist() {
		return sucesslist;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setSucesslist(ArrayList<OrderSucessListItemInfo> sucesslist) {
		this.sucesslist = sucesslist;
	}
	
}
