/*
 * Applies the outcome of the discount popup to the bill screen. It stores the reason, amount and
 * type on the activity, writes a display string into the discount field, flags the member card as
 * used when a member is selected, and then recomputes the prices and refreshes the pay-way list.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.widget.DiscountPopup;

class PayBillDiscountCallback implements DiscountPopup.OnPostDiscountListener {
	final PayBillActivity payBillActivity;

	PayBillDiscountCallback(PayBillActivity payBillActivity) {
		this.payBillActivity = payBillActivity;
	}

	@Override
	public void onpostclick(String modifyReason, double modifyMoney, int discountType, double discountRadio) {
		payBillActivity.modifyReason = modifyReason;
		payBillActivity.modifyMoney = modifyMoney;
		payBillActivity.modifyReasonId = discountType;
		String discountInfo = null;
		if (discountRadio <= 0.0D) {
			discountInfo = "";
		} else {
			// The ratio is cut down to an int for display, so 85.7 gives a suffix showing 85%. A
			// ratio of 0 or less adds no suffix.
			discountInfo = "(折扣：" + String.format("%d", new Object[] { Integer.valueOf((int) discountRadio) }) + "%)";
		}
		// A zero amount clears the field entirely, even when a ratio was supplied.
		if (payBillActivity.modifyMoney != 0.0D)
			payBillActivity.mDiscountEd.setText("￥" + payBillActivity.modifyMoney + discountInfo);
		else {
			payBillActivity.mDiscountEd.setText("");
		}
		if (payBillActivity.selectedMember != null) {
			payBillActivity.isMemberCardUsed = true;
		}
		payBillActivity.updatePriceViews();
		payBillActivity.mPayWayListView.updateUI();
	}
}
