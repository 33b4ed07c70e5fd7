/*
 * Pairs a content label with an int value and a selection flag; toString returns content, so any
 * display built on toString shows only the label.
 */
package com.valdatro.magician.info;

public class feeobj {
	String content;
	int value;
	/**
	 * Neither constructor sets isselect, so it starts false.
	 */
	private boolean isselect;

	
	public feeobj(String content, int value) {
		super();
		this.content = content;
		this.value = value;
	}
	
	
	

	/**
	 * Leaves content null and value 0, so toString returns null until setContent is called.
	 */
	public feeobj() {
		super();
	}




	public String getContent() {
		return content;
	}

	public int getValue() {
		return value;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return content;
	}

	public boolean isIsselect() {
		return isselect;
	}

	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	

	
	
	
}
