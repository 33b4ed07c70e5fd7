/*
 * Holds one order pay type id, which reads 0 until setOrderPayTypeID is called.
 */
package com.valdatro.magician.info;

public class QcodeSucessInfo {
	private int OrderPayTypeID;

	public int getOrderPayTypeID() {
		return OrderPayTypeID;
	}

	public void setOrderPayTypeID(int OrderPayTypeID) {
		this.OrderPayTypeID = OrderPayTypeID;
	}

}
