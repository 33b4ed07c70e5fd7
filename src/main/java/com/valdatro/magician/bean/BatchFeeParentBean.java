package com.valdatro.magician.bean;

/**
 * Holds only a card number and a groupId. It keeps no reference to any child rows.
 */
public class BatchFeeParentBean {

	private String card_no;
	
	private int groupId;

	/**
	 * @return the card_no
	 */
	public String getCard_no() {
		return card_no;
	}

	/**
	 * @param card_no the card_no to set
	 */
	public void setCard_no(String card_no) {
		this.card_no = card_no;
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
