/*
 * Carries the detail of one account: header values such as the number, company, contact and two
 * date strings, several float amounts, and a list of KeepAccountsDetailItemBean line items. No
 * method computes anything, and the amounts are kept exactly as set, so nothing here checks that
 * any total matches the fees of the items in the list.
 */
package com.valdatro.magician.bean;

import java.util.ArrayList;

public class KeepAccountsDetailBean {
    private String account_no;
    private float balance;
    private String bill_date;
    private String company_name;
    private String contactor;
    private float discount_price;
    /**
     * Stays null until setHang_accounts_details_list is called, so code that iterates it must
     * handle that case.
     */
    private ArrayList<KeepAccountsDetailItemBean> hang_accounts_details_list;
    private float hang_accounts_price;
    private float pay_price;
    private String quit_date;

    public String getAccount_no() {
        return account_no;
    }

    public float getBalance() {
        return balance;
    }

    public String getBill_date() {
        return bill_date;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContactor() {
        return contactor;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean's contents.
     */
    public ArrayList<KeepAccountsDetailItemBean> getHang_accounts_details_list() {
        return hang_accounts_details_list;
    }

    public float getHang_accounts_price() {
        return hang_accounts_price;
    }

    public float getPay_price() {
        return pay_price;
    }

    public String getQuit_date() {
        return quit_date;
    }

    public void setAccount_no(String account_no) {
        this.account_no = account_no;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setBill_date(String bill_date) {
        this.bill_date = bill_date;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContactor(String contactor) {
        this.contactor = contactor;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to the caller's list show
     * through this bean.
     */
    public void setHang_accounts_details_list(ArrayList<KeepAccountsDetailItemBean> hang_accounts_details_list) {
        this.hang_accounts_details_list = hang_accounts_details_list;
    }

    public void setHang_accounts_price(float hang_accounts_price) {
        this.hang_accounts_price = hang_accounts_price;
    }

    public void setPay_price(float pay_price) {
        this.pay_price = pay_price;
    }

    public void setQuit_date(String quit_date) {
        this.quit_date = quit_date;
    }
}
