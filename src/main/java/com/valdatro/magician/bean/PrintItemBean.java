/*
 * Serializable holder for a print entry's title, check flag and id. They start as an empty string,
 * false and 0 rather than null.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

public class PrintItemBean implements Serializable {
	private static final long serialVersionUID = 19840902L;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The flag is a boxed Boolean, so setIsCheck accepts null, and unboxing that result would then
	 * throw.
	 */
	public Boolean getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(Boolean isCheck) {
		this.isCheck = isCheck;
	}
	private String title = "";
	private Boolean isCheck = false;
	private int id = 0;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
