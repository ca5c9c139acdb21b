/*
 * Behaves exactly like CloseScreenListener and finishes the activity on click.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Activity;

class PartialFailListener extends CloseScreenListener {
	PartialFailListener(Activity activity) {
		super(activity);
	}
}
