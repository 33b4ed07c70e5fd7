/*
 * Carries in one flat object the lcardcode that BatchFeeParentListItemInfo holds together with the
 * three service fields of BatchFeeChildListItemInfo.
 */
package com.valdatro.magician.info;

public class BatchFeePostItem {

	 private String lcardcode ;
	 private String orderserviceid ;
	 /**
	  * An int, so it reads 0 when never set, while the String fields read null.
	  */
	 private int serviceid;
	 private String servicetitle ;
	public String getLcardcode() {
		return lcardcode;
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
	public void setLcardcode(String lcardcode) {
		this.lcardcode = lcardcode;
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
