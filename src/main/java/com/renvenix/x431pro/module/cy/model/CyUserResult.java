/*
 * Result code, user type and token of the subscription user; missing keys leave 0 or null.
 */
package com.renvenix.x431pro.module.cy.model;

public class CyUserResult {
	private int code;
	private int userType;
	private String token;

	public int getCode() {
		return code;
	}

	public int getUserType() {
		return userType;
	}

	public String getToken() {
		return token;
	}
}
