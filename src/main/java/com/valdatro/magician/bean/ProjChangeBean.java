/*
 * Mutable holder of an index, a neworderserviceid string, and proj_ fields for a commodity id,
 * order id, name and tech number. It has no logic and validates nothing. The ints default to 0 and
 * the strings to null until their setters run.
 */
package com.valdatro.magician.bean;

public class ProjChangeBean {
	private int index;
	private String neworderserviceid;
	private int proj_commdity_id;
	private int proj_order_id;
	private String proj_name;
	private String proj_tech_no;
	public int getIndex() {
		return index;
	}
	public String getNeworderserviceid() {
		return neworderserviceid;
	}
	public int getProj_commdity_id() {
		return proj_commdity_id;
	}
	public String getProj_name() {
		return proj_name;
	}
	public int getProj_order_id() {
		return proj_order_id;
	}
	public String getProj_tech_no() {
		return proj_tech_no;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setNeworderserviceid(String neworderserviceid) {
		this.neworderserviceid = neworderserviceid;
	}
	public void setProj_commdity_id(int proj_commdity_id) {
		this.proj_commdity_id = proj_commdity_id;
	}
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}
	public void setProj_order_id(int proj_order_id) {
		this.proj_order_id = proj_order_id;
	}
	public void setProj_tech_no(String proj_tech_no) {
		this.proj_tech_no = proj_tech_no;
	}
}
