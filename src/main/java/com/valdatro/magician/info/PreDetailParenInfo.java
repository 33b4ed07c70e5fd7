/*
 * Wraps a list of PreDetailInfo records with an error flag, code and message. The flag starts
 * false and both texts start as empty strings, while Pre_Tech stays null until setPre_Tech is
 * called, so readers must check it before iterating.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class PreDetailParenInfo {
	
	private boolean IsError=false;
	private String ErrCode="";
	private String ErrMsg="";
	private ArrayList<PreDetailInfo> Pre_Tech;
	
	
	public String getErrCode() {
		return ErrCode;
	}
	public String getErrMsg() {
		return ErrMsg;
	}
	public boolean getIsError() {
		return IsError;
	}
	public ArrayList<PreDetailInfo> getPre_Tech() {
		return Pre_Tech;
	}
	public void setErrCode(String errCode) {
		ErrCode = errCode;
	}
	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}
	public void setIsError(boolean isError) {
		IsError = isError;
	}
	public void setPre_Tech(ArrayList<PreDetailInfo> pre_Tech) {
		Pre_Tech = pre_Tech;
	}

	
	
	
	
}
