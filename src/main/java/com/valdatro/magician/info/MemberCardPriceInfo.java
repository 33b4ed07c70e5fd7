/*
 * Holds price data for a card: real and sale prices and a fee as floats, plus a shop id and two
 * int flags. The class only stores values; it computes no price from the others.
 */
package com.valdatro.magician.info;

public class MemberCardPriceInfo {

    private int isuser;
    /**
     * realprice, fee and saleprice are independent fields; nothing here keeps them consistent with
     * each other.
     */
    private float realprice;
    private int realshopid;
    private float fee;
    private int isdiscount;
    private float saleprice;

    public float getFee() {
        return fee;
    }

    public int getIsdiscount() {
        return isdiscount;
    }

    public int getIsuser() {
        return isuser;
    }

    public float getRealprice() {
        return realprice;
    }

    public int getRealshopid() {
        return realshopid;
    }

    public float getSaleprice() {
        return saleprice;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setIsdiscount(int isdiscount) {
        this.isdiscount = isdiscount;
    }

    public void setIsuser(int isuser) {
        this.isuser = isuser;
    }

    public void setRealprice(float realprice) {
        this.realprice = realprice;
    }

    public void setRealshopid(int realshopid) {
        this.realshopid = realshopid;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }
}
