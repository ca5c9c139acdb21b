/*
 * Thin wrapper over one private SharedPreferences file, giving typed reads with defaults and
 * single-key writes. Each getInstance call builds a new wrapper, but all of them open the same
 * named file, so a value written through one wrapper is seen by the others. Writes use apply,
 * which updates memory at once and writes to disk later.
 */
package com.renvenix.common.config;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
	private final SharedPreferences prefs;

	private PreferencesManager(Context context) {
		prefs = context.getSharedPreferences("x431pro", Context.MODE_PRIVATE);
	}

	public static PreferencesManager getInstance(Context context) {
		return new PreferencesManager(context);
	}

	/**
	 * Returns the empty string when the key is missing.
	 */
	public String get(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
