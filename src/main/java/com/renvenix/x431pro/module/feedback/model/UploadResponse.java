/*
 * Upload reply holding one numeric code filled by Gson.
 */
package com.renvenix.x431pro.module.feedback.model;

public class UploadResponse {
	private int code;

	/** 0：已保存 */
	public int getCode() {
		return code;
	}
}
