/*
 * Describes one function room: its id, status code, number, type id and name, capacity, a service
 * time and a remaining time, along with an isSelect marker that list code can set. Only getters
 * and setters are present, and the class is not Parcelable.
 */
package com.valdatro.magician.bean;

public class FunctionRoomBean {
	private int room_id;
	private int room_status;
	private String room_no;//房间号
	/**
	 * Held as a String here, whereas FuncRoomTypeBean keeps its fun_type_id as an int, so matching
	 * a room to its type needs a conversion.
	 */
	private String fun_type_id;
	private String room_type_name;
	/**
	 * servicetime is a long while surplustime is an int, so code that subtracts or compares them
	 * must widen the int.
	 */
	private long servicetime;
	private int room_contain_people;
	private int surplustime;
	/**
	 * Defaults to 0 like every other int here; no value is checked against a range.
	 */
	private int isSelect;
	public String getFun_type_id() {
		return fun_type_id;
	}
	public int getIsSelect() {
		return isSelect;
	}
	public int getRoom_contain_people() {
		return room_contain_people;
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
	public void setFun_type_id(String fun_type_id) {
		this.fun_type_id = fun_type_id;
	}
	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}
	public void setRoom_contain_people(int room_contain_people) {
		this.room_contain_people = room_contain_people;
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
	

}
