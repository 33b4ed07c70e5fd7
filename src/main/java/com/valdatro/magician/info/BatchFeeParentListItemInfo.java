/*
 * Holds a card code string and a list of BatchFeeChildListItemInfo entries. Both are null until
 * set, and the list is stored and returned by reference.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class BatchFeeParentListItemInfo {
	 private String lcardcode ;
	 private ArrayList<BatchFeeChildListItemInfo> servicelist;
	public String getLcardcode() {
		return lcardcode;
	}
	public ArrayList<BatchFeeChildListItemInfo> getServicelist() {
		return servicelist;
	}
	public void setLcardcode(String lcardcode) {
		this.lcardcode = lcardcode;
	}
	public void setServicelist(ArrayList<BatchFeeChildListItemInfo> servicelist) {
		this.servicelist = servicelist;
	}
	 
	
}
