/*
 * Holds one selectable entry (name, type, card id, value and added time) plus an isCheck flag that
 * starts false.
 */
package com.valdatro.magician.bean;

public class UnpayItemBean {
	private String Name;
	private int OrderType;
	private int UcardID;
	private String Value;
	private String Addtime;
	/**
	 * The getter is named getIsCheck, not isCheck, so tools that follow the boolean is-prefix
	 * convention will not pair it with setIsCheck.
	 */
	private boolean isCheck = false;
	
	public String getAddtime() {
		return Addtime;
	}
	public boolean getIsCheck() {
		return isCheck;
	}
	public String getName() {
		return Name;
	}
	public int getOrderType() {
		return OrderType;
	}
	public int getUcardID() {
		return UcardID;
	}
	public String getValue() {
		return Value;
	}
	public void setAddtime(String addtime) {
		// The parameter differs from the capitalised field only by case, so the assignment reaches
		// the field without this.
		Addtime = addtime;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setOrderType(int orderType) {
		OrderType = orderType;
	}
	public void setUcardID(int ucardID) {
		UcardID = ucardID;
	}
	public void setValue(String value) {
		Value = value;
	}

}
