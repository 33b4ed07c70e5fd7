/*
 * Holds one page of DistributeCardBean results with totals in totle_num and totle_page; nothing
 * checks the list against the totals, and the list stays null until set.
 */
package com.valdatro.magician.bean;

import java.util.List;

public class DistriCardListBean {
	
	private List<DistributeCardBean>result_list;
	private int totle_num;
	private int totle_page;
	
	
	public List<DistributeCardBean> getResult_list() {
		return result_list;
	}
	public int getTotle_num() {
		return totle_num;
	}
	public int getTotle_page() {
		return totle_page;
	}
	public void setResult_list(List<DistributeCardBean> result_list) {
		this.result_list = result_list;
	}
	public void setTotle_num(int totle_num) {
		this.totle_num = totle_num;
	}
	public void setTotle_page(int totle_page) {
		this.totle_page = totle_page;
	}
	
}
