/*
 * Mutable record of one entry with nine fields covering who added it, when, its text, a remark,
 * and the shop and order ids it belongs to. Every accessor simply reads or writes its own field,
 * with no checks or defaults.
 */
package com.valdatro.magician.info;

public class LeaveItemInfo  {

    /**
     * The time is kept as the string it arrives as; nothing here parses or formats it.
     */
    private String AddTime;
    private int AdminID;
    private String AdminName;
    private String Content;
    /**
     * Int ids start at 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int ID;
    private String LCardCode;
    private int OrderLCardID;
    private String Remark;
    private int ShopID;

    public String getAddTime() {
        return AddTime;
    }

    public int getAdminID() {
        return AdminID;
    }

    public String getAdminName() {
        return AdminName;
    }

    public String getContent() {
        return Content;
    }

    public int getID() {
        return ID;
    }

    public String getLCardCode() {
        return LCardCode;
    }

    public int getOrderLCardID() {
        return OrderLCardID;
    }

    public String getRemark() {
        return Remark;
    }

    public int getShopID() {
        return ShopID;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public void setAdminID(int adminID) {
        AdminID = adminID;
    }

    public void setAdminName(String adminName) {
        AdminName = adminName;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setLCardCode(String LCardCode) {
        this.LCardCode = LCardCode;
    }

    public void setOrderLCardID(int orderLCardID) {
        OrderLCardID = orderLCardID;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public void setShopID(int shopID) {
        ShopID = shopID;
    }
}
