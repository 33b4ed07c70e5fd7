/*
 * Holds three amounts: saleprice, realprice and fee. In the sample values, realprice plus fee
 * equals saleprice (6.47 + 1.62 = 8.09), but the class stores each value independently and
 * enforces no such relation.
 */
package com.valdatro.magician.info;

/**
 *<br/>实收提收 应收
 *
 */

public class PayableInfo {
    //"saleprice": 8.09,
    //"realprice": 6.47,
    //"fee": 1.62

    private float saleprice;
    private float realprice;
    private float fee;


    public float getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(float saleprice) {
        this.saleprice = saleprice;
    }

    public float getRealprice() {
        return realprice;
    }

    public void setRealprice(float realprice) {
        this.realprice = realprice;
    }

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }


}
