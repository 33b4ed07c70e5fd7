/*
 * Carries an error flag, an error code and message, and a result string, with a toString that
 * prints all four.
 */
package com.valdatro.magician.info;

public class NetBaseInfo {
	private boolean IsError;
	private String ErrCode;
	private String ErrMsg;
	private String resultString;


	public String getErrCode() {
		return ErrCode;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public String getResultString() {
		return resultString;
	}

	/**
	 * isError and isIsError both read IsError, and setError and setIsError both write it, so
	 * either naming style reaches the same field.
	 */
	public boolean isError() {
		return IsError;
	}

	public boolean isIsError() {
		return IsError;
	}

	public void setErrCode(String errCode) {
		ErrCode = errCode;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setError(boolean error) {
		IsError = error;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	@Override
	public String toString() {
		// Prints the strings inside single quotes; a null code or message is shown as 'null'.
		return "NetBaseInfo{" +
				"IsError=" + IsError +
				", ErrCode='" + ErrCode + '\'' +
				", ErrMsg='" + ErrMsg + '\'' +
				", resultString='" + resultString + '\'' +
				'}';
	}
}
