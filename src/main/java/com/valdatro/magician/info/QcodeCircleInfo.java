/*
 * Holds one payment-status snapshot as plain fields with getters and setters and no logic. Codes
 * such as PayState and PayWay sit beside their display texts PayStateText and PayWayText, but
 * nothing links them, so each pair must be set together.
 */
package com.valdatro.magician.info;

public class QcodeCircleInfo {

	private int Num;
	private int OrderPayType;
	private int OrderID;
	private int PayState;
	private String PayStateText;
	private int PayWay;
	/**
	 * PayMoney is a double, so amounts carry binary rounding; for example 0.1 plus 0.2 gives
	 * 0.30000000000000004.
	 */
	private double PayMoney;
	private String PayWayText;
	private int OrderState;

	public int getNum() {
		return Num;
	}

	public void setNum(int Num) {
		this.Num = Num;
	}

	public int getOrderPayType() {
		return OrderPayType;
	}

	public void setOrderPayType(int OrderPayType) {
		this.OrderPayType = OrderPayType;
	}

	public int getOrderID() {
		return OrderID;
	}

	public void setOrderID(int OrderID) {
		this.OrderID = OrderID;
	}

	public int getPayState() {
		return PayState;
	}

	public void setPayState(int PayState) {
		this.PayState = PayState;
	}

	public String getPayStateText() {
		return PayStateText;
	}

	public void setPayStateText(String PayStateText) {
		this.PayStateText = PayStateText;
	}

	public int getPayWay() {
		return PayWay;
	}

	public void setPayWay(int PayWay) {
		this.PayWay = PayWay;
	}

	public double getPayMoney() {
		return PayMoney;
	}

	public void setPayMoney(double PayMoney) {
		this.PayMoney = PayMoney;
	}

	public String getPayWayText() {
		return PayWayText;
	}

	public void setPayWayText(String PayWayText) {
		this.PayWayText = PayWayText;
	}

	public int getOrderState() {
		return OrderState;
	}

	public void setOrderState(int orderState) {
		OrderState = orderState;
	}

}
