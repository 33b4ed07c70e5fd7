package com.valdatro.magician.constants;

/**
 * [push消息类型]
 */
public enum PushMessageType {
	/**
	 * Declaration order differs from the codes, and there is no lookup method here; match on
	 * getValue.
	 */
	SYSTEM_PROMPT(1),//系统提示
	USER_LOGOUT(6),//超时自动注销
	USER_DOWNCLOCK(4),//下钟
	UPCLOCK_PROMPT(3),// 上钟提示
	PREORDER_PROMPT(2),//预订提示
	DEPARTMENT_PROMPT(7),//退钟钟站
	FUNCTIONROOM_PROMPT(8),//房间状态提示
	HURRYCLOCK_PROMPT(5),//来钟提示
	LASTPRE_PROMPT(10),// 上一单是预约
	OTHER_PROMPT(100),
	MEETING_PROMPT(44),//会议提示
	CALL_SERVICE_PROMPT(12),//呼唤服务
	CHANGE_PRE_PROMPT(13),//预约单改期
	LIUPAI_PRE_PROMPT(14),//来拍预约
	CANCEL_PRE_PROMPT(15),//预约取消
	CHANGE_PROJ_PROMPT(51),//换项目
	CHANGE_ROOM_PROMPT(52);//换房间

    private final int mValue;

    private PushMessageType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
