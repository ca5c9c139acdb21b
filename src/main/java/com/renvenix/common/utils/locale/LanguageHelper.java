/*
 * Reads the JVM default locale and applies it to an activity's resources.
 */
package com.renvenix.common.utils.locale;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageHelper {
	/** 界面使用当前的语言 */
	public static void applyLanguage(Activity activity) {
		Resources resources = activity.getResources();
		Configuration config = resources.getConfiguration();
		config.setLocale(Locale.getDefault());
		// Resources loaded after this call use the default locale; views already inflated keep
		// their text.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public static String getCountry() {
		// Empty string when the default locale has no country.
		return Locale.getDefault().getCountry();
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
}
