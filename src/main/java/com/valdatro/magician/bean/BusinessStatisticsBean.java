/*
 * Carries fourteen statistics values as a plain mutable holder: five int counts and nine float
 * amounts. Each field has one getter and one setter, with no logic or validation between them. It
 * is not Parcelable, unlike some of the beans beside it, so it cannot be placed in a Parcel as
 * this type.
 */
package com.valdatro.magician.bean;

public class BusinessStatisticsBean {

    /**
     * The five counts are int and stay 0 until a setter runs; nothing here keeps them non-negative
     * or consistent with one another.
     */
    private int number_times;
    private int call_times;
    private int enter_customer_times;
    private int customer_times;
    private int customer_order_count;
    /**
     * The amounts are float, which holds only about seven significant digits, so setting
     * 12345678.9 stores 12345679.0; callers that sum or display these values should expect that
     * rounding.
     */
    private float average_price;
    private float project_price;
    private float product_price;
    private float recharge_price;
    private float performance_price;
    private float card_submit;
    private float project_submit_price;
    private float product_submit_price;
    private float submit_price;

    /**
     * Returns whatever was last set; no total is divided by a count here, so the value does not
     * follow changes to the other fields.
     */
    public float getAverage_price() {
        return average_price;
    }

    public int getCall_times() {
        return call_times;
    }

    public float getCard_submit() {
        return card_submit;
    }

    public int getCustomer_order_count() {
        return customer_order_count;
    }

    public int getCustomer_times() {
        return customer_times;
    }

    public int getEnter_customer_times() {
        return enter_customer_times;
    }

    public int getNumber_times() {
        return number_times;
    }

    public float getPerformance_price() {
        return performance_price;
    }

    public float getProduct_price() {
        return product_price;
    }

    public float getProduct_submit_price() {
        return product_submit_price;
    }

    public float getProject_price() {
        return project_price;
    }

    public float getProject_submit_price() {
        return project_submit_price;
    }

    public float getRecharge_price() {
        return recharge_price;
    }

    public float getSubmit_price() {
        return submit_price;
    }

    public void setAverage_price(float average_price) {
        this.average_price = average_price;
    }

    public void setCall_times(int call_times) {
        this.call_times = call_times;
    }

    public void setCard_submit(float card_submit) {
        this.card_submit = card_submit;
    }

    public void setCustomer_order_count(int customer_order_count) {
        this.customer_order_count = customer_order_count;
    }

    public void setCustomer_times(int customer_times) {
        this.customer_times = customer_times;
    }

    public void setEnter_customer_times(int enter_customer_times) {
        this.enter_customer_times = enter_customer_times;
    }

    public void setNumber_times(int number_times) {
        this.number_times = number_times;
    }

    public void setPerformance_price(float performance_price) {
        this.performance_price = performance_price;
    }

    public void setProduct_price(float product_price) {
        this.product_price = product_price;
    }

    public void setProduct_submit_price(float product_submit_price) {
        this.product_submit_price = product_submit_price;
    }

    public void setProject_price(float project_price) {
        this.project_price = project_price;
    }

    public void setProject_submit_price(float project_submit_price) {
        this.project_submit_price = project_submit_price;
    }

    public void setRecharge_price(float recharge_price) {
        this.recharge_price = recharge_price;
    }

    public void setSubmit_price(float submit_price) {
        this.submit_price = submit_price;
    }
}
