/*
 * Holds an errorcode and errormesage pair, both null until set, whereas TogetherOrderListInfo has
 * the same fields but starts them as empty strings.
 */
package com.valdatro.magician.info;

public class errorItemInfo {
	private String errorcode;
	private String errormesage;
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
