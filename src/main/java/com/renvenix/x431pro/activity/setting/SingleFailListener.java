/*
 * Same as CloseScreenListener: any click finishes the given activity.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Activity;

class SingleFailListener extends CloseScreenListener {
	SingleFailListener(Activity activity) {
		super(activity);
	}
}
