/*
 * Holds one account's data: strings, doubles for money and rate values, int ID and ShopID, and two
 * boolean flags, each with a getter and setter. Values are stored and returned as given with no
 * range checks, so a negative balance or rate is kept as is. isCheck is the only field whose name
 * starts lower-case.
 */
package com.valdatro.magician.info;

/**
 * 单位账户类
 */
public class CreditCompanyInfo {
    private String AccountCode;
    private String AddTime;
    /**
     * The amounts are doubles, so 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3; round them
     * before showing or comparing.
     */
    private double Balance;
    private String Contact;
    private String Corp;
    private double CurrentPrice;
    private String EndTime;
    private int ID;
    /**
     * The getter for this flag is isIsClose and the setter is setIsClose, so the getter name
     * carries the is prefix twice.
     */
    private boolean IsClose;
    private String Mobile;
    private double PayPrice;
    private double Rate;
    private String Remark;
    private int ShopID;
    private double TotalPrice;
    /**
     * isCheck defaults to false, and its getter uses the get prefix (getIsCheck) instead of is,
     * unlike isIsClose.
     */
    private boolean isCheck;

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getAccountCode() {
        return AccountCode;
    }

    public String getAddTime() {
        return AddTime;
    }

    public double getBalance() {
        return Balance;
    }

    public String getContact() {
        return Contact;
    }

    public String getCorp() {
        return Corp;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getID() {
        return ID;
    }

    public boolean isIsClose() {
        return IsClose;
    }

    public String getMobile() {
        return Mobile;
    }

    public double getPayPrice() {
        return PayPrice;
    }

    public double getRate() {
        return Rate;
    }

    public String getRemark() {
        return Remark;
    }

    public int getShopID() {
        return ShopID;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public void setCorp(String corp) {
        Corp = corp;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * The parameter is named close, and the field is assigned without this. because the
     * capitalised field name differs from it.
     */
    public void setIsClose(boolean close) {
        IsClose = close;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPayPrice(double payPrice) {
        PayPrice = payPrice;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
