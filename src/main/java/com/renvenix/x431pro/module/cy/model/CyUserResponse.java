/*
 * Outer JSON wrapper holding the user result under the key getCyUserResult, the field name Gson
 * reads.
 */
package com.renvenix.x431pro.module.cy.model;

public class CyUserResponse {
	private CyUserResult getCyUserResult;

	public CyUserResult getGetCyUserResult() {
		return getCyUserResult;
	}
}
