/*
 * Holds one account record as a plain mutable data holder: five private fields, each read and
 * written only through its own getter and setter, with no validation and no values derived from
 * one another.
 */
package com.valdatro.magician.bean;

/**
 * @Description:挂账实体类
 */
public class KeepAccountsBean {
    private int account_id;
    private String account_no;
    /**
     * Stored as a float, so an amount such as 0.1 is only approximated, and sums or comparisons
     * built from it can be off in the last places.
     */
    private float balance;
    private String company_name;
    private String contactor;

    public int getAccount_id() {
        return account_id;
    }

    public String getAccount_no() {
        return account_no;
    }

    public float getBalance() {
        return balance;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContactor() {
        return contactor;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }
}
