/*
 * Holds a discount sum, a reason text and a list of DiscountTypeBean entries, and is Serializable
 * so it can be written with Java serialization.
 */
package com.valdatro.magician.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountPopBean implements Serializable {
	
	private static final long serialVersionUID = 19840902L;
	private float discountSum;
	private String discountReason;
		/**
		 * For serialization to succeed, the list object itself must be a Serializable type;
		 * DiscountTypeBean entries already are.
		 */
		private List<DiscountTypeBean>mDiscountTypeBeans;

    public float getDiscountSum() {
        return discountSum;
    }

    public String getDiscountReason() {
        return discountReason;
    }

    public List<DiscountTypeBean> getDiscountTypeBeans() {
        return mDiscountTypeBeans;
    }

    public void setDiscountReason(String discountReason) {
        this.discountReason = discountReason;
    }
    public void setDiscountSum(float discountSum) {
        this.discountSum = discountSum;
		}
	public void setDiscountTypeBeans(List<DiscountTypeBean> discountTypeBeans) {
		mDiscountTypeBeans = discountTypeBeans;
	}
}
