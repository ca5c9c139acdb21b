/*
 * Toast helpers: show and showText use a short toast, while showError and showAlert show a
 * resource string as a long toast.
 */
package com.renvenix.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static void show(Context context, int resId) {
		showText(context, context.getString(resId));
	}

	public static void showError(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showAlert(Context context, int resId) {
		showError(context, resId);
	}

	public static void showText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
