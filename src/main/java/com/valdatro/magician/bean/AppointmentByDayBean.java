/*
 * Groups one room's data with the appointment records under it: id, number, type name and status,
 * two timing values, paging totals and a list of AppoinmentRecordBydayBean entries.
 */
package com.valdatro.magician.bean;

import java.util.List;

public class AppointmentByDayBean {
	private int room_id;
	private int room_status;// 房间状态
	private int surplustime;
	private int total_page;
	private int total_num;
	/**
	 * servicetime is a long while surplustime is an int, and no unit for either is fixed in this
	 * class.
	 */
	private long servicetime;
	private String room_type_name;
	private String room_no;

	/**
	 * result_list has package access, unlike the private fields, and no initial value. It stays
	 * null until setResult_list is called, so callers should check it before iterating.
	 */
	List<AppoinmentRecordBydayBean> result_list;

	public List<AppoinmentRecordBydayBean> getResult_list() {
		return result_list;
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

	public void setResult_list(List<AppoinmentRecordBydayBean> result_list) {
		this.result_list = result_list;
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
