/*
 * Holds one refund success flag, false until setIsSuccess stores another value.
 */
package com.valdatro.magician.info;

public class QcodeRefundResultInfo {

	private boolean IsSuccess;

	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}
}
