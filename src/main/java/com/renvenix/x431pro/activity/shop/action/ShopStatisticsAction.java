/*
 * Fetches the shop statistics for the stored user through BaseAction's request and parses them as
 * ShopStatisticsResult.
 */
package com.renvenix.x431pro.activity.shop.action;

import android.content.Context;
import android.net.Uri;

import com.renvenix.common.config.PreferencesManager;
import com.renvenix.common.network.exception.RequestException;
import com.renvenix.x431pro.activity.shop.model.ShopStatisticsResult;
import com.renvenix.x431pro.module.BaseAction;

public class ShopStatisticsAction extends BaseAction {
	public ShopStatisticsAction(Context context) {
		super(context);
	}

	/** 已登录用户购物车中的商品数 */
	public ShopStatisticsResult getShopStatistics() throws RequestException {
		// Empty when no user_id is stored.
		String userId = PreferencesManager.getInstance(context).get("user_id");
		// Uri.encode keeps characters such as & or spaces from breaking the query.
		return request("/shop/statistics?user_id=" + Uri.encode(userId), null, ShopStatisticsResult.class);
	}
}
