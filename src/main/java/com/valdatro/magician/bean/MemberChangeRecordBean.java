/*
 * Stores one change entry: an int action_type, two float amounts, a shop name and a time string,
 * where every accessor only copies the field in or out.
 */
package com.valdatro.magician.bean;

/**
 * 会员变更记录的实体类
 */
public class MemberChangeRecordBean {

    /**
     * A plain int, and no constant or check in this class limits which values it may take.
     */
    private int action_type;
    private float blanceMoney;
    private float changeMoney;
    private String shopName;
    private String time;

    public int getAction_type() {
        return action_type;
    }

    public float getBlanceMoney() {
        return blanceMoney;
    }

    public float getChangeMoney() {
        return changeMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTime() {
        return time;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setBlanceMoney(float blanceMoney) {
        this.blanceMoney = blanceMoney;
    }

    public void setChangeMoney(float changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
