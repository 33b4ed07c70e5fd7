/*
 * Plain holder that pairs a bill with its invoice; the number and the date are strings and both
 * amounts are float.
 */
package com.valdatro.magician.bean;

/**
 * An invoice row: bill number and amount, invoice date and amount.
 */
public class InvoiceBean {

    private String bill_no;
    /**
     * Amounts are float, so a value such as 0.1 is not stored exactly, and sums over many rows can
     * drift by small fractions.
     */
    private float bill_price;
    private String invoice_date;
    /**
     * Nothing here ties invoice_price to bill_price.
     */
    private float invoice_price;

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }

    public float getBill_price() {
        return bill_price;
    }

    public void setBill_price(float bill_price) {
        this.bill_price = bill_price;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public float getInvoice_price() {
        return invoice_price;
    }

    public void setInvoice_price(float invoice_price) {
        this.invoice_price = invoice_price;
    }
}
