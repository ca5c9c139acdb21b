/*
 * Adds nothing to CloseScreenListener; a click finishes the activity.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Activity;

class MultiFailListener extends CloseScreenListener {
	MultiFailListener(Activity activity) {
		super(activity);
	}
}
