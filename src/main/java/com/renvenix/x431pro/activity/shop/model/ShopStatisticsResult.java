/*
 * Read-only holder for a result code and an integer data value.
 */
package com.renvenix.x431pro.activity.shop.model;

public class ShopStatisticsResult {
	private int code;
	private int data;

	public int getCode() {
		return code;
	}

	public int getData() {
		return data;
	}
}
