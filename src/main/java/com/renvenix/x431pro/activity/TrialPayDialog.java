/*
 * Keeps RebuyPayDialog's buy but makes trial start a purchase with the dialog's token.
 */
package com.renvenix.x431pro.activity;

import android.content.Context;

/** 试用或购买 */
class TrialPayDialog extends RebuyPayDialog {
	TrialPayDialog(Context context, HomePageActivity home, String title, String token) {
		super(context, home, title, token);
	}

	@Override
	public void trial() {
		home.launchPurchase(token);
	}
}
