/*
 * Builds an avatar URL on the configured server; for example, user 7, server type 1 and a null
 * size give "<server>/avatar?user_id=7&server_type=1".
 */
package com.renvenix.golo3.utils;

import com.renvenix.x431pro.activity.GDApplication;

public class AvatarUrlUtils {
	public static String getAvatarUrl(String userId, String size, String serverType) {
		return GDApplication.getServerUrl() + "/avatar?user_id=" + userId + "&server_type=" + serverType
				+ (size == null ? "" : "&size=" + size);
	}
}
