/*
 * Operation permission codes 1 to 14, with no code 3; getOperationType maps a code back to its
 * constant.
 */
package com.valdatro.magician.constants;

public enum OperationType {
    CHECK_DETAUL(1),//查看详情
	
	PRESENT_PROJECT(2),//赠送项目
	
	CANCEL_PACKAGE(4),//点击次卡详情中的“取消订单”功能权限
	
	CHANGE_PROJECT(5),//点击次卡详情中的“换项目”功能权限
	
	CHANGE_ROOM(6),//点击房单详情中的“换房”功能权限
	CANCEL_ORDER(7),//点击房单详情中的“取消订单”功能权限
	ADD_CLOCK(8),//点击次卡详情中的“增加钟数”功能权限
	CHANGE_TECH(9),//点击次卡详情中的“更换主服”功能权限
	EXCHANGE_TECH(10),//户卡详情中的“更换副服”功能权限
	BEGIN_TIME(11),//点击详情中的“开钟”功能权限
	
	DEL_ORDER(12),//删除单笔订单
    CHANGE_PRICE(13),//修改单笔钟单价
    CHANGE_NUM(14)//修改单笔钟单数量
    ;
    
    private final int mValue;

    private OperationType(int value) {
        mValue = value;
    }

    
    public int getValue() {
        return mValue;
    }
    
    /**
     * The default label shares case 1, so 3, 0 or any unlisted value returns CHECK_DETAUL. Because
     * every path returns, the switch needs no return statement after it.
     */
    public static OperationType getOperationType(int mType)
    {
    	switch (mType) {
    	default:
		case 1:
			return CHECK_DETAUL;
		case 2:
			return PRESENT_PROJECT;
		case 4:
			return CANCEL_PACKAGE;
		case 5:
			return CHANGE_PROJECT;
		case 6:
			return CHANGE_ROOM;
		case 7:
			return CANCEL_ORDER;
		case 8:
			return ADD_CLOCK;
		case 9:
			return CHANGE_TECH;
		case 10:
			return EXCHANGE_TECH;
		case 11:
			return BEGIN_TIME;
		case 12:
			return DEL_ORDER;
		case 13:
			return CHANGE_PRICE;
		case 14:
			return CHANGE_NUM;
		}
    }

}
