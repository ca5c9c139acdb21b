/*
 * Writes an exception's text and stack trace to the Android log at error level.
 */
package com.renvenix.common.utils;

import android.util.Log;

public class ExceptionLogger {
	public static void log(Exception e) {
		Log.e("ExceptionLogger", e.toString(), e);
	}
}
