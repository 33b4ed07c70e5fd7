/*
 * Pairs an integer function-room type id with its display name.
 */
package com.valdatro.magician.bean;

public class FuncRoomTypeBean {
	private int fun_type_id;
	private String fun_type_name;
	public int getFun_type_id() {
		return fun_type_id;
	}
	public String getFun_type_name() {
		return fun_type_name;
	}
	public void setFun_type_id(int fun_type_id) {
		this.fun_type_id = fun_type_id;
	}
	public void setFun_type_name(String fun_type_name) {
		this.fun_type_name = fun_type_name;
	}
	
}
