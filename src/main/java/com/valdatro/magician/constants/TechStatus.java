package com.valdatro.magician.constants;

/**
 * Board status of a technician (status of the technician lists). The values follow the board
 * actions of TechStatuActionType: 6 hang, 7 drop, 8 stop, 11 furlough; 9 overtime and 10 duty as in
 * the state filters of the technician screens.
 */
public enum TechStatus {
	HANG_BRAND(6), // 挂牌
	DROP_BRAND(7), // 落牌
	STOP_BRAND(8), // 停牌
	OVERTIME_HANG_BRAND(9), // 加班挂牌
	DUTY_HANG_BRAND(10), // 值班挂牌
	FURLOUGH(11); // 休假

	private final int mValue;

	private TechStatus(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any unmapped value reads as HANG_BRAND, like RoomStatus falls back to a plain state.
	 */
	public static TechStatus getTechStatus(int value) {
		switch (value) {
		default:
		case 6:
			return HANG_BRAND;
		case 7:
			return DROP_BRAND;
		case 8:
			return STOP_BRAND;
		case 9:
			return OVERTIME_HANG_BRAND;
		case 10:
			return DUTY_HANG_BRAND;
		case 11:
			return FURLOUGH;
		}
	}
}
