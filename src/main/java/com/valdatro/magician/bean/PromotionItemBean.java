/*
 * Mutable holder of an id, a name and a boolean check flag. The id is stored in a field named Id,
 * which setId assigns directly.
 */
package com.valdatro.magician.bean;

public class PromotionItemBean {
	private int Id;
	private String name;
	private boolean isCheck;
	public int getId() {
		return Id;
	}
	public boolean getIsCheck() {
		return isCheck;
	}
	public String getName() {
		return name;
	}
	public void setId(int id) {
		Id = id;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setName(String name) {
		this.name = name;
	}
}
