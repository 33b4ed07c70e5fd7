/*
 * Pairs a card number string with a selection flag. The two-argument constructor sets both, while
 * the no-arg one leaves them null and false.
 */
package com.valdatro.magician.bean;

public class ResolutionLockCardBean {
	private String card_no;
	private boolean isSelect;

	public String getCard_no() {
		return card_no;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public ResolutionLockCardBean() {
	}

	public ResolutionLockCardBean(String card_no, boolean isSelect) {
		this.card_no = card_no;
		this.isSelect = isSelect;
	}
}
