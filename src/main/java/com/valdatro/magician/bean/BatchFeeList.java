package com.valdatro.magician.bean;

import java.util.ArrayList;

public class BatchFeeList {

	private String card_NO;
	/**
	 * Package-private and returned directly by getmFeeList, so the list is shared rather than
	 * copied. It is null until set.
	 */
	ArrayList<BatchFeeChildBean> mFeeList;
	/**
	 * @return the card_NO
	 */
	public String getCard_NO() {
		return card_NO;
	}
	/**
	 * @param card_NO the card_NO to set
	 */
	public void setCard_NO(String card_NO) {
		this.card_NO = card_NO;
	}
	/**
	 * @return the mFeeList
	 */
	public ArrayList<BatchFeeChildBean> getmFeeList() {
		return mFeeList;
	}
	/**
	 * @param mFeeList the mFeeList to set
	 */
	public void setmFeeList(ArrayList<BatchFeeChildBean> mFeeList) {
		this.mFeeList = mFeeList;
	}
	
}
