package com.valdatro.magician.constants;

/**
 * State of a room / technician appointment as the backend counts it (1 to 4, as the lists, the
 * filter and the reserve-order screens read it). ALL (-1) is a filter value, not a stored state.
 */
public enum AppointmentStatuType {
	APPOINTMENT_STATU_ALL(-1), // 全部状态
	APPOINTMENT_STATU_WAIT_FOR_STAY(1), // 待留房
	APPOINTMENT_STATU_BEING_STATY(2), // 留房中
	APPOINTMENT_STATU_COMPLETE(3), // 已完成
	APPOINTMENT_STATU_CANCEL(4); // 已取消

	private final int mValue;

	private AppointmentStatuType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any unmapped value reads as APPOINTMENT_STATU_WAIT_FOR_STAY.
	 */
	public static AppointmentStatuType getAppointmentStatuType(int value) {
		switch (value) {
		case -1:
			return APPOINTMENT_STATU_ALL;
		default:
		case 1:
			return APPOINTMENT_STATU_WAIT_FOR_STAY;
		case 2:
			return APPOINTMENT_STATU_BEING_STATY;
		case 3:
			return APPOINTMENT_STATU_COMPLETE;
		case 4:
			return APPOINTMENT_STATU_CANCEL;
		}
	}
}
