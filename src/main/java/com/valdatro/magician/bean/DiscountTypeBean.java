/*
 * Holds a title, an id and a selection flag; Serializable so it can travel inside
 * DiscountPopBean's list.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * 折扣显示名称实体
 */
public class DiscountTypeBean implements Serializable {

	private static final long serialVersionUID = 19840902L;
	private String title_name;
	private int id;
	private boolean isSelect;

	public int getId() {
		return id;
	}

	public String getTitle_name() {
		return title_name;
	}

	/**
	 * Getter isSelect() and setter setSelect(boolean) make the bean property select.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public void setTitle_name(String title_name) {
		this.title_name = title_name;
	}
}
