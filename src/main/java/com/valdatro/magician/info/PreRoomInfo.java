/*
 * Serializable record of five values whose Strings start as empty strings and whose ints start at
 * 0, so a fresh instance returns no null until a setter is given null.
 */
package com.valdatro.magician.info;

import java.io.Serializable;

public class PreRoomInfo implements Serializable {

	/**
	 * Fixed serialVersionUID; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 19840902L;
	
	private int pre_type=0;
	private String tech_code="";
	private String remask="";
	private String mobile="";
	private int ID=0;
	
	
	public int getID() {
		return ID;
	}
	public String getMobile() {
		return mobile;
	}
	public int getPre_type() {
		return pre_type;
	}
	public String getRemask() {
		return remask;
	}
	public String getTech_code() {
		return tech_code;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPre_type(int pre_type) {
		this.pre_type = pre_type;
	}
	public void setRemask(String remask) {
		this.remask = remask;
	}
	public void setTech_code(String tech_code) {
		this.tech_code = tech_code;
	}
	
	
	
	
}
