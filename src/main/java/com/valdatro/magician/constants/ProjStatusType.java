package com.valdatro.magician.constants;

/**
 * Status of a clock record (the order item states: 2 technician arranged, 3 on the clock, 4 off the
 * clock, 5 completed; -1 cancelled).
 */
public enum ProjStatusType {
	CANCEL_STATUS(-1), // 已取消
	PREPARE_STATUS(2), // 待上钟
	CLOCKING_STATUS(3), // 正在上钟
	DOWNCLOCKING(4), // 已下钟
	COMPLETED_STATUS(5); // 已完成

	private final int mValue;

	private ProjStatusType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any unmapped value reads as PREPARE_STATUS.
	 */
	public static ProjStatusType getProjStatusType(int value) {
		switch (value) {
		case -1:
			return CANCEL_STATUS;
		default:
		case 2:
			return PREPARE_STATUS;
		case 3:
			return CLOCKING_STATUS;
		case 4:
			return DOWNCLOCKING;
		case 5:
			return COMPLETED_STATUS;
		}
	}
}
