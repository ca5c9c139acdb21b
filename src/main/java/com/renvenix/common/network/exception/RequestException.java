/*
 * Checked exception that only wraps a cause; RequestManager reports it through onFailure.
 */
package com.renvenix.common.network.exception;

public class RequestException extends Exception {
	public RequestException(Throwable cause) {
		super(cause);
	}
}
