/*
 * Holds four float payment figures, can_discount, pay_money, select_pay_money and un_discount,
 * with plain accessors and no arithmetic linking them.
 */
package com.valdatro.magician.bean;

public class MemberPayBean {

    /**
     * No sum such as can_discount plus un_discount is checked against pay_money here, and each
     * value is kept exactly as set.
     */
    private float can_discount;
    private float pay_money;
    private float select_pay_money;
    private float un_discount;

    public float getCan_discount() {
        return can_discount;
    }

    public float getPay_money() {
        return pay_money;
    }

    public float getSelect_pay_money() {
        return select_pay_money;
    }

    public float getUn_discount() {
        return un_discount;
    }

    public void setCan_discount(float can_discount) {
        this.can_discount = can_discount;
    }

    public void setPay_money(float pay_money) {
        this.pay_money = pay_money;
    }

    public void setSelect_pay_money(float select_pay_money) {
        this.select_pay_money = select_pay_money;
    }

    public void setUn_discount(float un_discount) {
        this.un_discount = un_discount;
    }
}
