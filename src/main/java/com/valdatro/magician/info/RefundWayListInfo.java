/*
 * Describes one entry of a refund or payment method list as flat fields with plain accessors and
 * no logic. Boolean fields start false and use is-prefixed getters, ints start at 0 and Strings at
 * null.
 */
package com.valdatro.magician.info;

public class RefundWayListInfo {

    private int TypeID;
    private boolean IsShow;
    private boolean IsClose;
    private String Symbol;
    /**
     * Rate is a float, which keeps roughly seven significant digits, so a value like 1.23456789 is
     * stored as about 1.2345679.
     */
    private float Rate;
    private String Title;
    /**
     * OrderNo is an int with no uniqueness or range check; any ordering by it is left to the
     * caller.
     */
    private int OrderNo;
    private String MoneyTitle;
    private int MoneyType;
    private int ShopID;
    private int ID;
    /**
     * IsPayUCard and IsPayCredit are independent flags; both can be true at once, since neither
     * setter touches the other.
     */
    private boolean IsPayUCard;
    private boolean IsPayCredit;
    /**
     * PayUrl is kept as an unchecked String; null or an empty value is stored as given.
     */
    private String PayUrl;

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean IsShow) {
        this.IsShow = IsShow;
    }

    public boolean isIsClose() {
        return IsClose;
    }

    public void setIsClose(boolean IsClose) {
        this.IsClose = IsClose;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String Symbol) {
        this.Symbol = Symbol;
    }

    public float getRate() {
        return Rate;
    }

    public void setRate(float Rate) {
        this.Rate = Rate;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(int OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getMoneyTitle() {
        return MoneyTitle;
    }

    public void setMoneyTitle(String MoneyTitle) {
        this.MoneyTitle = MoneyTitle;
    }

    public int getMoneyType() {
        return MoneyType;
    }

    public void setMoneyType(int MoneyType) {
        this.MoneyType = MoneyType;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setShopID(int ShopID) {
        this.ShopID = ShopID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isIsPayUCard() {
        return IsPayUCard;
    }

    public void setIsPayUCard(boolean IsPayUCard) {
        this.IsPayUCard = IsPayUCard;
    }

    public boolean isIsPayCredit() {
        return IsPayCredit;
    }

    public void setIsPayCredit(boolean IsPayCredit) {
        this.IsPayCredit = IsPayCredit;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String PayUrl) {
        this.PayUrl = PayUrl;
    }
}
