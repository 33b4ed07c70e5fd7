/*
 * Holds what one grid cell shows: an int image value, a text label, a module id and a message
 * count. The class performs no checks, so a count of 0 or a negative number is stored as given.
 */
package com.valdatro.magician.bean;

public class GridItemBean {
	private int up_image;
	private String down_text;
	private int module_id;
	private int message_num;

	public String getDown_text() {
		return down_text;
	}

	public int getMessage_num() {
		return message_num;
	}

	public int getModule_id() {
		return module_id;
	}

	public int getUp_image() {
		return up_image;
	}

	public void setDown_text(String down_text) {
		this.down_text = down_text;
	}

	public void setMessage_num(int message_num) {
		this.message_num = message_num;
	}

	public void setModule_id(int module_id) {
		this.module_id = module_id;
	}

	public void setUp_image(int up_image) {
		this.up_image = up_image;
	}

}
