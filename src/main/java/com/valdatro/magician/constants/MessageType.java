/*
 * Message categories keyed by integer codes. getMessageType converts a received code into a
 * constant, and DEFAULT_MESSAGE with -100 stands in for any code it does not recognise.
 */
package com.valdatro.magician.constants;

/**
 * [消息报文类型]
 */
public enum MessageType {
    OA_MESSAGE(4),//OA消息
    FUNCTION_MESSAGE(8),//功能消息
    APPOINTMENT_MESSAGE(3),//预约消息
    INDENT_MESSAGE(7),//订单消息
    SYSTEM_MESSAGE(1),//系统消息
    SELF_SERVICE_MESSAGE(12),//呼唤服务消息
	CHANGE_PROJ_MESSAGE(51),//换项目消息
	CHANGE_ROOM_MESSAGE(52),//换房间消息
	DEFAULT_MESSAGE(-100);//默认值

    private final int mValue;

    private MessageType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Matches on the code, not on ordinal(), because the declaration order differs from the code
     * order. For example, 2 or 50 returns DEFAULT_MESSAGE.
     */
    public static MessageType getMessageType(int msgType) {
        switch (msgType) {
            case 4:
                return OA_MESSAGE;
            case 8:
                return FUNCTION_MESSAGE;
            case 3:
                return APPOINTMENT_MESSAGE;
            case 7:
                return INDENT_MESSAGE;
            case 1:
                return SYSTEM_MESSAGE;
			case 12:
				return SELF_SERVICE_MESSAGE;
			case 51:
				return CHANGE_PROJ_MESSAGE;
			case 52:
				return CHANGE_ROOM_MESSAGE;
            default:
                return DEFAULT_MESSAGE;
        }
    }
}
