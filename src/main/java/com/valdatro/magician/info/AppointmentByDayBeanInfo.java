/*
 * Holds one room's appointment data for a day: room identity and status, service and remaining
 * time, paging totals, and the list of AppoinmentRecordBydayBeanInfo records. The getters and
 * setters only store and return values.
 */
package com.valdatro.magician.info;

import java.util.List;

public class AppointmentByDayBeanInfo {

	private int room_id;
	private String  room_no;
	private int  room_status;
	private  String room_type_name;
	
	/**
	 * servicetime is a long while surplustime is an int. Their units are not set here.
	 */
	private long  servicetime;
	private int surplustime;
	/**
	 * total_num and total_page are not checked against result_list. For example, total_num can be
	 * 30 while the list holds 10 records of one page.
	 */
	private int total_num;
	private int total_page;
 
	/**
	 * The list is package-private and has no initializer, so it stays null until set. The setter
	 * keeps the caller's list reference, and the getter returns that same list, so changes made
	 * through either are shared.
	 */
	List<AppoinmentRecordBydayBeanInfo> result_list;

	
	public List<AppoinmentRecordBydayBeanInfo> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<AppoinmentRecordBydayBeanInfo> result_list) {
		this.result_list = result_list;
	}

	public int getRoom_id() {
		return room_id;
	}

	
	public String getRoom_no() {
		return room_no;
	}

	public int getRoom_status() {
		return room_status;
	}

	public String getRoom_type_name() {
		return room_type_name;
	}

	public long getServicetime() {
		return servicetime;
	}

	public int getSurplustime() {
		return surplustime;
	}

	public int getTotal_num() {
		return total_num;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setRoom_id(int room_id) {
		this.room_id = room_id;
	}

	public void setRoom_no(String room_no) {
		this.room_no = room_no;
	}

	public void setRoom_status(int room_status) {
		this.room_status = room_status;
	}

	public void setRoom_type_name(String room_type_name) {
		this.room_type_name = room_type_name;
	}

	public void setServicetime(long servicetime) {
		this.servicetime = servicetime;
	}

	public void setSurplustime(int surplustime) {
		this.surplustime = surplustime;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}
	

}
