/*
 * Holds three strings for an order: its number plus wristband codes and wristband ids. All three
 * start null, and no setter checks or splits them.
 */
package com.valdatro.magician.info;

public class OverOrderInfo {
    private String lcardcodes;//腕带号码
    private String lcardids;//腕带id
    private String ordercode;//单号

    public String getLcardcodes() {
        return lcardcodes;
    }

    public String getLcardids() {
        return lcardids;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setLcardcodes(String lcardcodes) {
        this.lcardcodes = lcardcodes;
    }

    public void setLcardids(String lcardids) {
        this.lcardids = lcardids;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }
}
