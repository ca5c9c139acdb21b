/*
 * Keeps at most one progress dialog per context, opened by show and closed by dismiss.
 */
package com.renvenix.diagnosemodule.wiget;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 每个界面一个加载对话框
 */
public class LoadDialog {
	/**
	 * Weak keys let a context be collected along with its entry.
	 */
	private static final Map<Context, ProgressDialog> dialogs = new WeakHashMap<Context, ProgressDialog>();

	public static void show(Context context) {
		if (!dialogs.containsKey(context)) {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.show();
			dialogs.put(context, dialog);
		}
	}

	public static void dismiss(Context context) {
		// Removing the entry first means the next show creates a fresh dialog; an unknown context
		// is a no-op.
		ProgressDialog dialog = dialogs.remove(context);
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
