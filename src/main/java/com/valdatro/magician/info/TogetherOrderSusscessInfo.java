/*
 * Holds room data (roomno, roomstate and two people counts), order flags, an idlist string and a
 * list of TogetherOrderListInfo error entries. Its accessors store and return values unchanged,
 * and the class is Serializable with a fixed version id.
 */
package com.valdatro.magician.info;

import java.io.Serializable;
import java.util.List;

public class TogetherOrderSusscessInfo implements Serializable{
	/**
	 * A fixed version id; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -8939182737545806996L;
	private String idlist = "";
	private int isOrder;
	private int orderispackage;
	/**
	 * Package-private rather than private, so code in this package can read or replace it without
	 * the setter; it is null until set, and Java serialization succeeds only if the List
	 * implementation placed here is itself serializable.
	 */
	List<TogetherOrderListInfo> result_list;
	/**
	 * The two people counts are independent ints; nothing here keeps room_lavecontain_people at or
	 * below room_contain_people.
	 */
	private int room_contain_people;
	private int room_lavecontain_people;
	private String roomno = "";
	private int roomstate;
	public String getIdlist() {
		return idlist;
	}
	public int getIsOrder() {
		return isOrder;
	}
	public int getOrderispackage() {
		return orderispackage;
	}
	public List<TogetherOrderListInfo> getResult_list() {
		return result_list;
	}
	public int getRoom_contain_people() {
		return room_contain_people;
	}
	public int getRoom_lavecontain_people() {
		return room_lavecontain_people;
	}
	public String getRoomno() {
		return roomno;
	}
	public int getRoomstate() {
		return roomstate;
	}
	public void setIdlist(String idlist) {
		this.idlist = idlist;
	}
	public void setIsOrder(int isOrder) {
		this.isOrder = isOrder;
	}
	public void setOrderispackage(int orderispackage) {
		this.orderispackage = orderispackage;
	}
	public void setResult_list(List<TogetherOrderListInfo> result_list) {
		this.result_list = result_list;
	}
	public void setRoom_contain_people(int room_contain_people) {
		this.room_contain_people = room_contain_people;
	}
	public void setRoom_lavecontain_people(int room_lavecontain_people) {
		this.room_lavecontain_people = room_lavecontain_people;
	}
	public void setRoomno(String roomno) {
		this.roomno = roomno;
	}
	public void setRoomstate(int roomstate) {
		this.roomstate = roomstate;
	}
	
	
}
