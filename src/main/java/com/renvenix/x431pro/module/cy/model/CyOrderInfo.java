/*
 * Gson-filled order entry carrying an order state code and an order number.
 */
package com.renvenix.x431pro.module.cy.model;

public class CyOrderInfo {
	private int orderState;
	private String launchOrderNo;

	public int getOrderState() {
		return orderState;
	}

	public String getLaunchOrderNo() {
		return launchOrderNo;
	}
}
