/*
 * One change record listing the shop name, a business type, the amount, the balance and the time
 * it was added, all stored as given.
 */
package com.valdatro.magician.info;

public class MemberChangeRecordInfo {
    private String shop_name;
    /**
     * Holds an int, not text, even though the name ends in _name.
     */
    private int business_type_name;
    private float price;
    private float balance;
    /**
     * The time stays a string; no parsing or ordering happens here.
     */
    private String add_time;

    public String getAdd_time() {
        return add_time;
    }

    public float getBalance() {
        return balance;
    }

    public int getBusiness_type_name() {
        return business_type_name;
    }

    public float getPrice() {
        return price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setBusiness_type_name(int business_type_name) {
        this.business_type_name = business_type_name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
