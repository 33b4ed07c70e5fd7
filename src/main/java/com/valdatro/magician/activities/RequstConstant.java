package com.valdatro.magician.activities;

/**
 * Pay type ids of the checkout screen, compared with the server's paytypeid. The online (scan)
 * types are 1 to 4, as PayBillActivity and the refund screen treat them; the member card is -1.
 */
class RequstConstant {
    static final int PayMethod_WeixinScan = 1;
    static final int PayMethod_AliPayScan = 2;
    static final int PayMethod_CashScan = 3;
    static final int PayMethod_UnionPayScan = 4;
    /** 现金 */
    static final int PayMethod_PayCash = 5;
    /** An online refund row. */
    static final int OnlineOrderType_Refund = 6;
    /** The credit (挂账) row added for a chosen credit company. */
    static final int PayMethod_CreditPay = -2;
}
