/*
 * Order kind codes: 0 for card orders and 1 for room orders, exposed through getValue.
 */
package com.valdatro.magician.constants;

public enum OrderType {
    CARD_ORDER(0),//次卡订单
    ROOM_ORDER(1);;//房单订单
    private final int mValue;

    private OrderType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
