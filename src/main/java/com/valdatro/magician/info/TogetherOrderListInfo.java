/*
 * Carries an error code and message pair, and is Serializable, as is TogetherOrderSusscessInfo,
 * whose result list holds these entries.
 */
package com.valdatro.magician.info;

import java.io.Serializable;

public class TogetherOrderListInfo implements Serializable {
	/**
	 * Both fields start as empty strings, so the getters return "" rather than null unless a
	 * setter is given null.
	 */
	private String errormesage = "";
	private String errorcode = "";
	public String getErrorcode() {
		return errorcode;
	}
	public String getErrormesage() {
		return errormesage;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	public void setErrormesage(String errormesage) {
		this.errormesage = errormesage;
	}
	
	
}
