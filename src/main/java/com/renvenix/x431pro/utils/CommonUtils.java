/*
 * Static helpers that read the status bar height from system resources and the sign-in and
 * serial-number state from preferences.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;

import com.renvenix.common.config.PreferencesManager;

public class CommonUtils {
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier gives 0 when the dimen is unknown, which falls back to a height of 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static boolean isLoggedIn(Context context) {
		return PreferencesManager.getInstance(context).get("login_state").equals("1");
	}

	/** 是否绑定了序列号 */
	public static boolean hasBoundSerialNo(Context context) {
		PreferencesManager prefs = PreferencesManager.getInstance(context);
		// A non-empty value in any one of the four keys counts as bound; null and empty values do
		// not.
		for (String key : new String[] {"serialNo", "carAndHeavydutySerialNo", "carSerialNo", "heavydutySerialNo"}) {
			if (!StringUtils.isEmpty(prefs.get(key))) {
				return true;
			}
		}
		return false;
	}
}
