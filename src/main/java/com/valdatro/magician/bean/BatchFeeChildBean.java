package com.valdatro.magician.bean;

import com.valdatro.magician.info.feeobj;

import java.util.ArrayList;

/**
 * One selectable fee line within a batch card group. isSelect and clickState are selection flags
 * held beside the fee data.
 */
public class BatchFeeChildBean {

	/**
	 * 是否选中
	 */
	private boolean isSelect;
	
	/**
	 * 批量收银 中的 点钟
	 */
	private float feeValue;
	
	/**
	 * 托号码
	 */
	private String orderserviceId;
	
	/**
	 * 项目ID
	 */
	private int proj_id;
	
	/**
	 * 项目名称
	 */
	private String proj_name;
	
	/**
	 * 选择点钟的时候的标志
	 */
	private int clickState;
	
	/**
	 * @return the clickState
	 */
	public int getClickState() {
		return clickState;
	}

	/**
	 * @param clickState the clickState to set
	 */
	public void setClickState(int clickState) {
		this.clickState = clickState;
	}

	/**
	 * getFeelist returns this same list, so callers who add or remove entries change the bean. The
	 * list is null until set.
	 */
	private ArrayList<feeobj> feelist;
	
	/**
	 * Defaults to 0 when never set, which cannot be told apart from a real group 0.
	 */
	private int groupId;

	/**
	 * @return the isSelect
	 */
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * @param isSelect the isSelect to set
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * @return the feeValue
	 */
	public float getFeeValue() {
		return feeValue;
	}

	/**
	 * @param feeValue the feeValue to set
	 */
	public void setFeeValue(float feeValue) {
		// Stored as a float, so fractional amounts are binary approximations. For example, 0.1f is
		// not exactly 0.1.
		this.feeValue = feeValue;
	}

	/**
	 * @return the orderserviceId
	 */
	public String getOrderserviceId() {
		return orderserviceId;
	}

	/**
	 * @param orderserviceId the orderserviceId to set
	 */
	public void setOrderserviceId(String orderserviceId) {
		this.orderserviceId = orderserviceId;
	}

	/**
	 * @return the proj_id
	 */
	public int getProj_id() {
		return proj_id;
	}

	/**
	 * @param proj_id the proj_id to set
	 */
	public void setProj_id(int proj_id) {
		this.proj_id = proj_id;
	}

	/**
	 * @return the proj_name
	 */
	public String getProj_name() {
		return proj_name;
	}

	/**
	 * @param proj_name the proj_name to set
	 */
	public void setProj_name(String proj_name) {
		this.proj_name = proj_name;
	}

	/**
	 * @return the feelist
	 */
	public ArrayList<feeobj> getFeelist() {
		return feelist;
	}

	/**
	 * @param feelist the feelist to set
	 */
	public void setFeelist(ArrayList<feeobj> feelist) {
		this.feelist = feelist;
	}

	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
