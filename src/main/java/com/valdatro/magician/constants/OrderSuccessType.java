/*
 * Voice announcement variants for successful orders, coded 0 to 6 and converted back with
 * getSuccessType.
 */
package com.valdatro.magician.constants;

public enum OrderSuccessType {
    ROOM_ORDER(0),//房单语音播报
	ROOM_ORDER_MUL(1),//多个房单语音播报
	CARD_ORDER_NORMAL(2),//常规次卡语音播报
	CARD_ORDER_PACKAGE(3),//套餐次卡语音播报
	CARD_ORDER_PACKAGE_SUBPROJECT(4),//套餐次卡拆分项目语音播报
	CARD_ORDER_PACKAGE_CHANGE_PROJECT(5),//套餐次卡换项目语音播报
	CARD_ORDER_PACKAGE_MUL(6);//多个套餐次卡语音播报

    private final int mValue;

    private OrderSuccessType(int value) {
        mValue = value;
    }
    
    /**
     * Unknown codes map to CARD_ORDER_NORMAL (2), not to the first constant ROOM_ORDER. A value of
     * 7 or -1 is therefore treated as a normal card order.
     */
    public static OrderSuccessType getSuccessType(int type){
    	
    	switch (type) {
		case 0:
			return ROOM_ORDER;
		case 1:
			return ROOM_ORDER_MUL;
		case 2:
			return CARD_ORDER_NORMAL;
		case 3:
			return CARD_ORDER_PACKAGE;
		case 4:
			return CARD_ORDER_PACKAGE_SUBPROJECT;
		case 5:
			return CARD_ORDER_PACKAGE_CHANGE_PROJECT;
		case 6:
			return CARD_ORDER_PACKAGE_MUL;
		default:
			return CARD_ORDER_NORMAL;
		}
    }

    public int getValue() {
        return mValue;
    }
}
