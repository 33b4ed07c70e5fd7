/*
 * Holds one refund payment option: its id, title, price, path, three int flags, a rate and symbol
 * pair, and a selection flag. It has no logic beyond accessors.
 */
package com.valdatro.magician.bean;

public class RefundPayWayBean {
	private int id;
	private String titleName;
	private float price;
	private String RefundPath;
	/**
	 * The flags are ints, not booleans, and nothing here limits them to 0 and 1.
	 */
	private int isDel;//0--不是，1--是
	private int isHK;//0--不是，1--是
	private int isThird;//0--不是，1--是
	private float rate;//汇率
	private String symbol;//货币符号
	/**
	 * This field has no access modifier, so other classes in this package can read or write it
	 * without the accessors.
	 */
	boolean ischeck;

	public int getId() {
		return id;
	}

	public int getIsDel() {
		return isDel;
	}

	public int getIsHK() {
		return isHK;
	}

	public int getIsThird() {
		return isThird;
	}

	public float getPrice() {
		return price;
	}

	public float getRate() {
		return rate;
	}

	public String getRefundPath() {
		return RefundPath;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTitleName() {
		return titleName;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public void setIsHK(int isHK) {
		this.isHK = isHK;
	}

	public void setIsThird(int isThird) {
		this.isThird = isThird;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public void setRefundPath(String refundPath) {
		RefundPath = refundPath;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public RefundPayWayBean() {

	}

	/**
	 * Fills every field except rate and symbol, which stay 0 and null. If they are needed, call
	 * setRate and setSymbol afterwards.
	 */
	public RefundPayWayBean(int id, String titleName, float price, String refundPath, int isDel, int isHK, int isThird, boolean ischeck) {
		this.id = id;
		this.titleName = titleName;
		this.price = price;
		RefundPath = refundPath;
		this.isDel = isDel;
		this.isHK = isHK;
		this.isThird = isThird;
		this.ischeck = ischeck;
	}


}
