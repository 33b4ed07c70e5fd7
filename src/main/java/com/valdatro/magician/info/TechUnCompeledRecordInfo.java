/*
 * Holds one TechUnCompeledRecordInfo record as plain state: scalar fields for the tech and its
 * class, plus a list of TechUnCompeledRecordItemInfo entries. Every setter stores its argument as
 * given and every getter returns it unchanged, so nothing here validates or derives values.
 */
package com.valdatro.magician.info;

import java.util.ArrayList;

public class TechUnCompeledRecordInfo {
	private String classname;
	/**
	 * clockcount, servicestate and techstate read 0 when never set, so a stored 0 cannot be told
	 * apart from a missing value.
	 */
	private int clockcount;
	private String curindex;
	private String name;
	/**
	 * Null until setResult_list is called, so callers that iterate it must check for null first.
	 */
	private ArrayList<TechUnCompeledRecordItemInfo> result_list;
	private int servicestate;
	private String tech_no;
	private int techstate;
	private String techtype;



	public String getClassname() {
		return classname;
	}



	public int getClockcount() {
		return clockcount;
	}



	public String getCurindex() {
		return curindex;
	}



	public String getName() {
		return name;
	}



	public ArrayList<TechUnCompeledRecordItemInfo> getResult_list() {
		return result_list;
	}



	public int getServicestate() {
		return servicestate;
	}



	public String getTech_no() {
		return tech_no;
	}



	public int getTechstate() {
		return techstate;
	}



	public String getTechtype() {
		return techtype;
	}



	public void setClassname(String classname) {
		this.classname = classname;
	}



	public void setClockcount(int clockcount) {
		this.clockcount = clockcount;
	}



	public void setCurindex(String curindex) {
		this.curindex = curindex;
	}



	public void setName(String name) {
		this.name = name;
	}



	/**
	 * Keeps the caller's list object rather than a copy, so later changes to that list show
	 * through getResult_list.
	 */
	public void setResult_list(ArrayList<TechUnCompeledRecordItemInfo> result_list) {
		this.result_list = result_list;
	}



	public void setServicestate(int servicestate) {
		this.servicestate = servicestate;
	}



	public void setTech_no(String tech_no) {
		this.tech_no = tech_no;
	}



	public void setTechstate(int techstate) {
		this.techstate = techstate;
	}



	public void setTechtype(String techtype) {
		this.techtype = techtype;
	}


	
	
	
	
}
