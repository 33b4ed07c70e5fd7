/*
 * Holds one page of appointment results, along with a page count, a total count and a maximum
 * keep-minute value. result_list stays null until set, and the getter returns the stored ArrayList
 * itself, so a caller's changes to it show up in this object.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class AppointmentListBean {

	private int totle_page;
	private int totle_num;
	private int keep_maxminute;
	private ArrayList<AppointmentBean> result_list;

	public int getKeep_maxminute() {
		return keep_maxminute;
	}

	public ArrayList<AppointmentBean> getResult_list() {
		return result_list;
	}

	public int getTotle_num() {
		return totle_num;
	}

	public int getTotle_page() {
		return totle_page;
	}

	public void setKeep_maxminute(int keep_maxminute) {
		this.keep_maxminute = keep_maxminute;
	}

	public void setResult_list(ArrayList<AppointmentBean> result_list) {
		this.result_list = result_list;
	}

	public void setTotle_num(int totle_num) {
		this.totle_num = totle_num;
	}

	public void setTotle_page(int totle_page) {
		this.totle_page = totle_page;
	}

}
