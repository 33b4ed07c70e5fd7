/*
 * Holds one tip entry: Addtime, Name and Value strings plus OrderType and UcardID ints, each
 * stored and returned unchanged. Its fields match UnpayListInfo.TipsListBean one for one, yet the
 * two types are unrelated, so converting between them means copying each field.
 */
package com.valdatro.magician.info;

public class TipListInfo {
	private String Addtime;
	private String Name;
	private int OrderType;
	private int UcardID;
	private String Value;
	public String getAddtime() {
		return Addtime;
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
		Addtime = addtime;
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
