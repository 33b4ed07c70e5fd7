/*
 * Room status codes from -1 (ALL, a filter value) to 7, with getRoomStatus for the reverse lookup.
 */
package com.valdatro.magician.constants;

public enum RoomStatus {
	ALL(-1), // 全部
	FREE(0), // 空房
	OCCUPY(1), // 占用
	LOCKED(2), // 上锁
	WAIT_CLEAN(3), // 待清洁
	WAIT_REPAIR(4), // 待维修
	PREORDER(5), // 预订
	REST(6), // 钟休
	STAY(7); // 停留

	private final int mValue;

	private RoomStatus(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * The default label sits with case 0, so any code outside -1 to 7 yields FREE.
	 */
	public static RoomStatus getRoomStatus(int statusvalue) {
		switch (statusvalue) {
		case -1:
			return ALL;
		default:
		case 0:
			return FREE;
		case 1:
			return OCCUPY;
		case 2:
			return LOCKED;
		case 3:
			return WAIT_CLEAN;
		case 4:
			return WAIT_REPAIR;
		case 5:
			return PREORDER;
		case 6:
			return REST;
		case 7:
			return STAY;

		}
	}

}
