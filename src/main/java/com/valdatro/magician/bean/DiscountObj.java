package com.valdatro.magician.bean;

import java.io.Serializable;

/**
 * 记录折扣对象
 */
public class DiscountObj implements Serializable {
	/**
	 * 折扣率
	 */
	private int percent;
	/**
	 * 折扣额
	 */
	private float discountPrice;
	/**
	 * 折扣理由
	 */
	private String dicountReason;

	/**
	 * 折扣类型
	 */
	private int disCountType = -1;
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 19840902L;

	/**
	 * @return the dicountReason
	 */
	public String getDicountReason() {
		return dicountReason;
	}

	/**
	 * @return the disCountType
	 */
	public int getDisCountType() {
		// Starts at -1, not 0, until set. A check for -1 tells a type never set apart from one set
		// to 0.
		return disCountType;
	}

	/**
	 * @return the discountPrice
	 */
	public float getDiscountPrice() {
		return discountPrice;
	}

	/**
	 * @return the percent
	 */
	public int getPercent() {
		return percent;
	}

	/**
	 * @param dicountReason
	 *            the dicountReason to set
	 */
	public void setDicountReason(String dicountReason) {
		this.dicountReason = dicountReason;
	}

	/**
	 * @param disCountType
	 *            the disCountType to set
	 */
	public void setDisCountType(int disCountType) {
		this.disCountType = disCountType;
	}

	/**
	 * @param discountPrice
	 *            the discountPrice to set
	 */
	public void setDiscountPrice(float discountPrice) {
		this.discountPrice = discountPrice;
	}

	/**
	 * @param percent
	 *            the percent to set
	 */
	public void setPercent(int percent) {
		// Stored as given with no bounds check. Nothing here links it to discountPrice.
		this.percent = percent;
	}

}
