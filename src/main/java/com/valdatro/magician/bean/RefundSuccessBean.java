/*
 * Holds four strings: refundCard, className, collectMoneyCard and refundWay. They can be set one
 * by one or all at once through the four-argument constructor.
 */
package com.valdatro.magician.bean;

public class RefundSuccessBean {
	private String refundCard;
	private String className;
	private String collectMoneyCard;
	private String refundWay;

	public String getClassName() {
		return className;
	}

	public String getCollectMoneyCard() {
		return collectMoneyCard;
	}

	public String getRefundCard() {
		return refundCard;
	}

	public String getRefundWay() {
		return refundWay;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCollectMoneyCard(String collectMoneyCard) {
		this.collectMoneyCard = collectMoneyCard;
	}

	public void setRefundCard(String refundCard) {
		this.refundCard = refundCard;
	}

	public void setRefundWay(String refundWay) {
		this.refundWay = refundWay;
	}

	/**
	 * Leaves all four strings null.
	 */
	public RefundSuccessBean() {

	}

	/**
	 * Arguments go in field order: refundCard, className, collectMoneyCard, refundWay. All four
	 * are Strings, so swapped arguments still compile.
	 */
	public RefundSuccessBean(String refundCard, String className, String collectMoneyCard, String refundWay) {
		this.refundCard = refundCard;
		this.className = className;
		this.collectMoneyCard = collectMoneyCard;
		this.refundWay = refundWay;
	}

}
