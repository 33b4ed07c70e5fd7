package com.valdatro.magician.info;

import java.util.ArrayList;

/**
 * Same envelope shape as PreDetailParenInfo but carrying a Pre_Room list of PreDetail2Info:
 * IsError starts false, ErrCode and ErrMsg start as empty strings, and Pre_Room is null until set.
 * The setter keeps the caller's list reference, so later changes to that list show through the
 * getter.
 */
public class PreDetailParent2Info {

	private boolean IsError=false;
	private String ErrCode="";
	private String ErrMsg="";
	private ArrayList<PreDetail2Info> Pre_Room;
	
	
	public String getErrCode() {
		return ErrCode;
	}
	public String getErrMsg() {
		return ErrMsg;
	}
	public boolean getIsError() {
		return IsError;
	}
	public ArrayList<PreDetail2Info> getPre_Room() {
		return Pre_Room;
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
	public void setPre_Room(ArrayList<PreDetail2Info> pre_Room) {
		Pre_Room = pre_Room;
	}
	
	
	
}
