/*
 * Inherits CloseScreenListener unchanged, so a click closes the activity.
 */
package com.renvenix.x431pro.activity.setting;

import android.app.Activity;

class UploadSuccessListener extends CloseScreenListener {
	UploadSuccessListener(Activity activity) {
		super(activity);
	}
}
