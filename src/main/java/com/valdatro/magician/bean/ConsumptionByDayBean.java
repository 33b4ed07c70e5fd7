/*
 * Holds room values (number, type name, status, id, a remaining time and a service time) together
 * with paging totals and a list of RoomConListBean entries. Values arrive either through the
 * nine-argument constructor or through setters; nothing is computed or validated.
 */
package com.valdatro.magician.bean;

import java.util.List;

public class ConsumptionByDayBean {
	/**房间号*/
	private String room_no;
	/**房间类别名称*/
	private String room_type_name;
	/**剩余按摩时间*/
	private int surplustime;
	/**开房时间*/
	private long servicetime;

	/**房间ID*/
	private int room_id;

	/**房间状态*/
	private int room_status;
	/**
	 * 房间总数
	 **/
	private int total_num;
	/**
	 * 页数
	 **/
	private int total_page;

	/**
	 * Package-private, unlike the other fields, so classes in this package can read or replace it
	 * directly, bypassing the getter and setter.
	 */
	List<RoomConListBean> result_list;


	/**
	 * Leaves result_list null and every number at 0.
	 */
	public ConsumptionByDayBean() {

	}
	public List<RoomConListBean> getResult_list() {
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

	public void setResult_list(List<RoomConListBean> result_list) {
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

	/**
	 * Arguments are assigned by position, so callers must keep this order; room_id, room_status,
	 * total_num and total_page are four ints in a row, and swapping two of them compiles without
	 * complaint.
	 */
	public ConsumptionByDayBean(String room_no, String room_type_name, int surplustime, long servicetime, int room_id, int room_status, int total_num, int total_page, List<RoomConListBean> result_list) {
		this.room_no = room_no;
		this.room_type_name = room_type_name;
		this.surplustime = surplustime;
		this.servicetime = servicetime;
		this.room_id = room_id;
		this.room_status = room_status;
		this.total_num = total_num;
		this.total_page = total_page;
		this.result_list = result_list;
	}
}
