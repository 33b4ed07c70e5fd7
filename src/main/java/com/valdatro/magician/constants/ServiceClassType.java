package com.valdatro.magician.constants;

/**
 * service_class of an order item / commodity: 0 service (technician project), 1 package, 2 goods
 * (as CommodityBean documents), -4 function room (OrderDetailActivity), -3 sauna.
 */
public enum ServiceClassType {
	TECH_PROJ(0), // 施工项目
	PACKAGE(1), // 套餐
	GOODS(2), // 商品
	SAUNA(-3), // 桑拿
	FUNCTION_ROOM(-4); // 功能房

	private final int mValue;

	private ServiceClassType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Any unmapped value reads as TECH_PROJ.
	 */
	public static ServiceClassType getServiceClassType(int value) {
		switch (value) {
		default:
		case 0:
			return TECH_PROJ;
		case 1:
			return PACKAGE;
		case 2:
			return GOODS;
		case -3:
			return SAUNA;
		case -4:
			return FUNCTION_ROOM;
		}
	}
}
