/*
 * Reads the unread message count stored under im_unread_count and returns 0 when none is stored;
 * each getInstance call makes a new object.
 */
package com.renvenix.im;

import android.content.Context;

import com.renvenix.common.config.PreferencesManager;

public class ImUnreadManager {
	private final Context context;

	private ImUnreadManager(Context context) {
		this.context = context;
	}

	public static ImUnreadManager getInstance(Context context) {
		return new ImUnreadManager(context);
	}

	public int getUnreadCount() {
		return PreferencesManager.getInstance(context).getInt("im_unread_count", 0);
	}
}
