/*
 * Plain mutable holder pairing an int serial_number with an int shop_type_id. Both stay 0 until
 * their setters are called.
 */
package com.valdatro.magician.bean;

public class PresentStaffBean {
	private int serial_number;
	private int shop_type_id;
	public int getSerial_number() {
		return serial_number;
	}
	public int getShop_type_id() {
		return shop_type_id;
	}
	public void setSerial_number(int serial_number) {
		this.serial_number = serial_number;
	}
	public void setShop_type_id(int shop_type_id) {
		this.shop_type_id = shop_type_id;
	}

}
