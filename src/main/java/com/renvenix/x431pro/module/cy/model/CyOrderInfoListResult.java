/*
 * Result code plus the list of orders; Gson leaves code 0 and the list null when their keys are
 * missing.
 */
package com.renvenix.x431pro.module.cy.model;

import java.util.List;

public class CyOrderInfoListResult {
	private int code;
	private List<CyOrderInfo> cyOrderInfoList;

	public int getCode() {
		return code;
	}

	public List<CyOrderInfo> getCyOrderInfoList() {
		return cyOrderInfoList;
	}
}
