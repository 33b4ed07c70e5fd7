/*
 * Technician status codes, with getTechStatusWay to turn a stored integer back into a constant.
 */
package com.valdatro.magician.constants;

/**
 * [技师状态]
 */
public enum TechStatusWay {
    FREE_TIME(0),//空闲
    LOCKOUT(1),//休息
    TURN(2),//牌钟
    DESTINE(5),//预定
    ASSIGN(4),//点钟
    BOARD(3),//钟牌
    CALL(6),// 呼叫
	PREORDER(8),// 预约
	UN_SIGN_IN(14),//未签到
	BUY_CLOCK(15);//买钟

    private final int mValue;

    private TechStatusWay(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
    
    /**
     * 通过int值获取枚举变量
     */
    public static TechStatusWay getTechStatusWay(int techStatusWay){
    	
    	// The default label shares case 0, so unlisted codes such as 7 or 9 return FREE_TIME.
    	// Matching is on the code because the declaration order differs from the code order.
    	switch (techStatusWay) {
    	default:
		case 0:
			return FREE_TIME;
		case 1:
			return LOCKOUT;
		case 2:
			return TURN;
		case 3:
			return BOARD;
		case 4:
			return ASSIGN;
		case 5:
			return DESTINE;
		case 6:
			return CALL;
		case 8:
			return PREORDER;
		case 14:
			return UN_SIGN_IN;
		case 15:
			return BUY_CLOCK;
  }
  }
}
