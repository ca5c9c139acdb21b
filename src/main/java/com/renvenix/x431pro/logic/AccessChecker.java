/*
 * Gates actions by type: type 1 fails with a login toast when no user is logged in, and every
 * other type passes.
 */
package com.renvenix.x431pro.logic;

import android.content.Context;

import com.renvenix.common.utils.ToastUtils;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.utils.CommonUtils;

public class AccessChecker {
	/** 类型 1：需要已登录的用户 */
	public static boolean isAllowed(Context context, int type) {
		if (type == 1 && !CommonUtils.isLoggedIn(context)) {
			ToastUtils.show(context, R.string.login_tip);
			return false;
		}
		return true;
	}
}
