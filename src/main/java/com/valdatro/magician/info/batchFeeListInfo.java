/*
 * Wraps a servicefee_list of BatchFeePostItem entries; the setter keeps the caller's ArrayList by
 * reference, and the field is null until set.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class batchFeeListInfo {
	private ArrayList<BatchFeePostItem> servicefee_list;

	public ArrayList<BatchFeePostItem> getServicefee_list() {
		return servicefee_list;
	}

	public void setServicefee_list(ArrayList<BatchFeePostItem> servicefee_list) {
		this.servicefee_list = servicefee_list;
	}
	
	
}
