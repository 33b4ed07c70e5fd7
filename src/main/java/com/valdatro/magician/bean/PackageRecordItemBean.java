/*
 * Carries one package project record: scalar ids, a reference code, the project name, price and
 * counts, plus two lists of left and right items. Each getter hands back the stored value and each
 * setter replaces it, with no checks and no derived values.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class PackageRecordItemBean {

	private int id;
	private String refcode;
	private int package_id;
	private int order_package_id;
	private float proj_price;
	private String proj_name;
	private int proj_count;
	private String add_time;
	private int ordered_count;
	private int not_count;
	/**
	 * left and right have no access modifier, so any class in this package can read or replace
	 * them without the accessors; both stay null until set.
	 */
	ArrayList<PackageLeftItem> left;
	ArrayList<PackageRightItem> right;
	public String getAdd_time() {
		return add_time;
	}
	public int getId() {
		return id;
	}
	/**
	 * Returns the same list object, not a copy, so a caller that adds to or clears it changes this
	 * bean's contents; getRight behaves the same way.
	 */
	public ArrayList<PackageLeftItem> getLeft() {
		return left;
	}
	/**
	 * not_count, ordered_count and proj_count are stored independently; nothing here keeps them in
	 * any relation to each other.
	 */
	public int getNot_count() {
		return not_count;
	}
	public int getOrder_package_id() {
		return order_package_id;
	}
	public int getOrdered_count() {
		return ordered_count;
	}
	public int getPackage_id() {
		return package_id;
	}
	public int getProj_count() {
		return proj_count;
	}
	public String getProj_name() {
		return proj_name;
	}
	public float getProj_price() {
		return proj_price;
	}
	public String getRefcode() {
		return refcode;
	}
	public ArrayList<PackageRightItem> getRight() {
		return right;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLeft(ArrayList<PackageLeftItem> left) {
		this.left = left;
	}
	public void setNot_count(int not_count) {
		this.not_count = not_count;
	}
	public void setOrder_package_id(int order_package_id) {
		this.order_package_id = order_package_id;
	}
	public void setOrdered_count(int ordered_count) {
		this.ordered_count = ordered_count;
	}
	public void setPackage_id(int package_id) {
		this.package_id = package_id;
	}
	public void setProj_count(int proj_count) {
		this.proj_count = proj_count;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setProj_price(float proj_price) {
		this.proj_price = proj_price;
	}
	public void setRefcode(String refcode) {
		this.refcode = refcode;
	}
	public void setRight(ArrayList<PackageRightItem> right) {
		this.right = right;
	}

	
}
