/*
 * Technician status actions, each pairing a numeric id with a display name string. getmId and
 * getmName expose the two values, and no lookup from an id back to a constant is provided.
 */
package com.valdatro.magician.constants;

public enum TechStatuActionType {
	FREE_TIME(0, "\u7a7a\u95f2"), //空闲
	UNLOCK(1, "\u89e3\u9501"), //解锁
	UP_CLOCK(2, "\u4e0a\u949f"), //上钟
	DOWN_CLOCK(3, "\u4e0b\u949f"), //下钟
	DESTINE(4, "\u9884\u5b9a"), //预定
	CIRCLE_BRAND(5, "\u5708\u724c"), //圈牌
	HANG_BRAND(6, "\u6302\u724c"), //挂牌
	DROP_BRAND(7, "\u843d\u724c"), //落牌
	STOP_BRAND(8, "\u505c\u724c"), //停牌
	EXTRA_DROP_BRAND(9, "\u52a0\u73ed\u843d\u724c"), //加班落牌
	FURLOUGH(11, "\u4f11\u5047"), //休假
	LEAVE_CARD(14, "\u7559\u724c"), //留牌
	SET_TOP_CARD(12, "\u5956\u5934\u724c"),
	SET_TAIL_CARD(13, "\u7f6e\u5c3e\u724c"),
	SIGN_IN(14, "\u7b7e\u5230"), //签到
	OVERTIME_HAND(10, "\u52a0\u73ed\u6302\u724c"), //加班挂牌
	APPLY_FOR_WORK(15, "\u7533\u8bf7\u503c\u73ed"), //申请值班
	CANCEL_DUTY(16, "\u53d6\u6d88\u503c\u73ed"), //取消值班
	CANCEL_CIRCLE_BRAND(17, "\u53d6\u6d88\u5708\u724c"), //取消圈牌
	APPLY_CIRCLE_BRAND(18, "\u7533\u8bf7\u5708\u724c"), //申请圈牌
	;



    /**
     * This is the only place the two fields are set. They are not declared final but have no
     * setters, so they keep the values given in the constant list.
     */
    private TechStatuActionType(int id, String name) {
        mId = id;
        mName = name;
    }

    private int mId;
    private String mName;

    public int getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }

}
