/*
 * Account change kinds with integer codes 1 to 7; getMemberCountChangeType turns a code back into
 * a constant.
 */
package com.valdatro.magician.constants;

/**
 * 帐户变动
 */
public enum MemberCountChangeType {
    ACTION_ALL(1),
    ACTION_RECHARGE(2),//充值
    ACTION_CONSUMPTION(3),//消费
    ACTION_TRANSFER(4),//转账
    ACTION_CANCEL_RECHARGE(5),//取消充值
    ACTION_CANCEL_CONSUMPTION(6),//取消消费
    ACTION_RECHARGE_ZERO(7);//充值为0;
    

    private final int mValue;

    private MemberCountChangeType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
    
    /**
     * Codes outside 1 to 7, such as 0 or 8, fall back to ACTION_ALL, which is the same result as
     * code 1.
     */
    public static MemberCountChangeType getMemberCountChangeType(int code){
    	
    	switch (code) {
		case 1:
			return ACTION_ALL;
		case 2:
			return ACTION_RECHARGE;
		case 3:
			return ACTION_CONSUMPTION;
		case 4:
			return ACTION_TRANSFER;
		case 5:
			return ACTION_CANCEL_RECHARGE;
		case 6:
			return ACTION_CANCEL_CONSUMPTION;
		case 7:
			return ACTION_RECHARGE_ZERO;
		default:
			return ACTION_ALL;
		}
    }
}
