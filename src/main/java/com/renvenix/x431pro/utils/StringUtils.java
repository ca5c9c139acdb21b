/*
 * Treats null and zero-length text as empty; whitespace alone counts as text.
 */
package com.renvenix.x431pro.utils;

public class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
