/*
 * Outer JSON wrapper whose one field holds the order list result, filled by Gson.
 */
package com.renvenix.x431pro.module.cy.model;

public class CyOrderInfoListResponse {
	private CyOrderInfoListResult cyOrderInfoListResult;

	public CyOrderInfoListResult getCyOrderInfoListResult() {
		return cyOrderInfoListResult;
	}
}
