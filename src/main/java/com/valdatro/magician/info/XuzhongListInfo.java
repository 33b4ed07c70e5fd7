/*
 * Pairs a bill_item_id with a list of XuzhongTypeItemInfo entries, each stored and returned
 * unchanged.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class XuzhongListInfo {
	private int bill_item_id;
	/**
	 * Declared as ArrayList rather than List, so the setter accepts only that concrete type; the
	 * field is null until set.
	 */
	private ArrayList<XuzhongTypeItemInfo> result_list;

	public int getBill_item_id() {
		return bill_item_id;
	}

	public ArrayList<XuzhongTypeItemInfo> getResult_list() {
		return result_list;
	}

	public void setBill_item_id(int bill_item_id) {
		this.bill_item_id = bill_item_id;
	}

	public void setResult_list(ArrayList<XuzhongTypeItemInfo> result_list) {
		this.result_list = result_list;
	}
	
	

	
	
}
