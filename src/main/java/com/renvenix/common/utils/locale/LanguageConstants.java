/*
 * Holds the default language code as a shared string constant.
 */
package com.renvenix.common.utils.locale;

public class LanguageConstants {
	public static final String DEFAULT_LANGUAGE = "EN";
}
