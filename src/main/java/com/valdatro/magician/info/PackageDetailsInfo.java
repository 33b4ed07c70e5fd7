/*
 * Holds a package project's name, price, given and cancel flags, and lists of PackageUnorderList
 * and PackageOrderList entries, with their counts kept as separate ints. It can be built empty and
 * filled through setters, or filled all at once by the eight-argument constructor.
 */
package com.valdatro.magician.info;

import com.valdatro.magician.bean.PackageOrderList;
import com.valdatro.magician.bean.PackageUnorderList;

import java.util.List;

public class PackageDetailsInfo {
	private float price;
	private int isGive;
	private String projName;
	private int canCancel;

	/**
	 * Package access like the lists in PackageDetailInfo, so same-package code can bypass the
	 * accessors.
	 */
	List<PackageUnorderList> unorderList;  //下级
    List<PackageOrderList> orderList;      //下级

	/**
	 * unorder_num and order_num are not computed from the lists. A caller that passes a list of
	 * three with a count of two keeps that mismatch.
	 */
	private int unorder_num; //下拉项目的数量（itemname.count）
	private int order_num;


	public PackageDetailsInfo() {
		super();
	}

	public int getCanCancel() {
		return canCancel;
	}

	public int getIsGive() {
		return isGive;
	}

	public List<PackageOrderList> getOrderList() {
		return orderList;
	}

	public int getOrder_num() {
		return order_num;
	}

	public float getPrice() {
		return price;
	}

	public String getProjName() {
		return projName;
	}

	public List<PackageUnorderList> getUnorderList() {
		return unorderList;
	}

	public int getUnorder_num() {
		return unorder_num;
	}

	public void setCanCancel(int canCancel) {
		this.canCancel = canCancel;
	}

	public void setIsGive(int isGive) {
		this.isGive = isGive;
	}

	public void setOrderList(List<PackageOrderList> orderList) {
		this.orderList = orderList;
	}

	public void setOrder_num(int order_num) {
		this.order_num = order_num;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProjName(String projName) {
		this.projName = projName;
	}

	public void setUnorderList(List<PackageUnorderList> unorderList) {
		this.unorderList = unorderList;
	}

	public void setUnorder_num(int unorder_num) {
		this.unorder_num = unorder_num;
	}

	/**
	 * Parameters run name, price, isGive, canCancel, the unordered count, the ordered count, then
	 * the unordered and ordered lists. Both lists are stored as given, not copied.
	 */
	public PackageDetailsInfo(String projName, float price, int isGive, int canCancel,
							  int unorder_num, int order_num, List<PackageUnorderList> unorderList,
							  List<PackageOrderList> orderList) {
		super();
		this.projName = projName;
		this.price = price;
		this.isGive = isGive;
		this.canCancel = canCancel;
		this.unorder_num = unorder_num;
		this.order_num = order_num;
		this.unorderList = unorderList;
		this.orderList = orderList;
	}

}
