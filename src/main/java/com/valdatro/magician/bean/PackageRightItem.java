/*
 * Holds one right-side item of a package record: three ids with capitalised field names, an item
 * id, service class, project name, price and time. Each has a plain getter and setter.
 */
package com.valdatro.magician.bean;

public class PackageRightItem {
	private int serviceclass;
	/**
	 * These three fields begin with a capital letter; because Java is case-sensitive they differ
	 * from the lowercase setter parameters, so those setters can assign without this.
	 */
	private int Orderpackageid;
	private int Orderpackageinfoid;
	private int Packageinfoid;
	private int packageitemid;
	private String proj_name;
	/**
	 * proj_price is a float and proj_time an int; neither setter checks its value, so negative or
	 * zero values are kept as passed.
	 */
	private float proj_price;
	private int proj_time;
	public int getOrderpackageid() {
		return Orderpackageid;
	}
	public int getOrderpackageinfoid() {
		return Orderpackageinfoid;
	}
	public int getPackageinfoid() {
		return Packageinfoid;
	}
	public int getPackageitemid() {
		return packageitemid;
	}
	public String getProj_name() {
		return proj_name;
	}
	public float getProj_price() {
		return proj_price;
	}
	public int getProj_time() {
		return proj_time;
	}
	public int getServiceclass() {
		return serviceclass;
	}
	public void setOrderpackageid(int orderpackageid) {
		Orderpackageid = orderpackageid;
	}
	public void setOrderpackageinfoid(int orderpackageinfoid) {
		Orderpackageinfoid = orderpackageinfoid;
	}
	public void setPackageinfoid(int packageinfoid) {
		Packageinfoid = packageinfoid;
	}
	public void setPackageitemid(int packageitemid) {
		this.packageitemid = packageitemid;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setProj_price(float proj_price) {
		this.proj_price = proj_price;
	}
	public void setProj_time(int proj_time) {
		this.proj_time = proj_time;
	}
	public void setServiceclass(int serviceclass) {
		this.serviceclass = serviceclass;
	}

	
}
