/*
 * Same behavior as BuyClickListener: a click calls the dialog's buy.
 */
package com.renvenix.x431pro.activity.pay.dialog;

public class RebuyClickListener extends BuyClickListener {
	public RebuyClickListener(CyPayDialog dialog) {
		super(dialog);
	}
}
