package com.valdatro.magician.info;

import java.util.ArrayList;

public class BatchFeeChildListItemInfo {
	 private String orderserviceid ;
	 private int serviceid;
	 private String servicetitle ;
	 /**
	  * This field has no access modifier, so classes in com.valdatro.magician.info can read or replace
	  * it without the accessors. It is null until set, and the getter returns the same list
	  * object.
	  */
	 ArrayList<FeeListItemInfo> feelist;
	public ArrayList<FeeListItemInfo> getFeelist() {
		return feelist;
	}
	public String getOrderserviceid() {
		return orderserviceid;
	}
	public int getServiceid() {
		return serviceid;
	}
	public String getServicetitle() {
		return servicetitle;
	}
	public void setFeelist(ArrayList<FeeListItemInfo> feelist) {
		this.feelist = feelist;
	}
	public void setOrderserviceid(String orderserviceid) {
		this.orderserviceid = orderserviceid;
	}
	public void setServiceid(int serviceid) {
		this.serviceid = serviceid;
	}
	public void setServicetitle(String servicetitle) {
		this.servicetitle = servicetitle;
	}
	 
	 
}
