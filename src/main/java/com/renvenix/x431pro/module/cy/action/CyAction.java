/*
 * Queries the subscription user and the order list for a device serial number, each as a GET
 * through BaseAction.request with the reply parsed into its response model.
 */
package com.renvenix.x431pro.module.cy.action;

import android.content.Context;
import android.net.Uri;

import com.renvenix.common.network.exception.RequestException;
import com.renvenix.x431pro.module.BaseAction;
import com.renvenix.x431pro.module.cy.model.CyOrderInfoListResponse;
import com.renvenix.x431pro.module.cy.model.CyUserResponse;

/** 软件订阅 */
public class CyAction extends BaseAction {
	public CyAction(Context context) {
		super(context);
	}

	public CyUserResponse getCyUser(String serialNo) throws RequestException {
		// Uri.encode keeps characters such as & or spaces in the serial from breaking the query.
		return request("/cy/user?serialNo=" + Uri.encode(serialNo), null, CyUserResponse.class);
	}

	public CyOrderInfoListResponse getCyOrderInfoList(String serialNo) throws RequestException {
		return request("/cy/orders?serialNo=" + Uri.encode(serialNo), null, CyOrderInfoListResponse.class);
	}
}
