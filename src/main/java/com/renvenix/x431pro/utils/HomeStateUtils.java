/*
 * Saves whether the home screen is visible under the boolean preference home_visible.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;

import com.renvenix.common.config.PreferencesManager;

public class HomeStateUtils {
	public static void setHomeVisible(Context context, boolean visible) {
		PreferencesManager.getInstance(context).putBoolean("home_visible", visible);
	}
}
