/*
 * Starts view intents for URLs, including the purchase page on the configured server.
 */
package com.renvenix.x431pro.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvenix.x431pro.activity.GDApplication;

public class LaunchHelper {
	public static void openUrl(Context context, Uri uri) {
		// Throws ActivityNotFoundException if no app handles the URI.
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/** 购买页面 */
	public static void openPurchase(Activity activity, String phone, String serialNo, String token, String extra) {
		// appendQueryParameter encodes each value, giving
		// <server>/purchase?phone=...&serialNo=...&token=...&extra=...
		openUrl(activity, Uri.parse(GDApplication.getServerUrl() + "/purchase").buildUpon()
				.appendQueryParameter("phone", phone).appendQueryParameter("serialNo", serialNo)
				.appendQueryParameter("token", token).appendQueryParameter("extra", extra).build());
	}
}
