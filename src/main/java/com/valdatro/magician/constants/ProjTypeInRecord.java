package com.valdatro.magician.constants;

/**
 * Project type of a consumption / order record (servicetype or service_class); the same numbers as
 * ServiceClassType.
 */
public enum ProjTypeInRecord {
	TECH(0), // 技师项目
	PACKAGE(1), // 套餐
	PRODUCT(2), // 商品
	SAUNA(-3), // 桑拿
	FUNCTION(-4); // 功能房

	private final int mValue;

	private ProjTypeInRecord(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any unmapped value reads as TECH.
	 */
	public static ProjTypeInRecord getProjType(int value) {
		switch (value) {
		default:
		case 0:
			return TECH;
		case 1:
			return PACKAGE;
		case 2:
			return PRODUCT;
		case -3:
			return SAUNA;
		case -4:
			return FUNCTION;
		}
	}
}
