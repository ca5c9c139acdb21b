/*
 * Opens the help PDF for a menu index, or shows a not-found toast when StoragePaths gives an empty
 * path.
 */
package com.renvenix.x431pro.activity.help;

import android.content.Context;

import com.renvenix.common.utils.ToastUtils;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.utils.StoragePaths;
import com.renvenix.x431pro.utils.StringUtils;

import org.vudroid.pdfdroid.PDFManager;

public class HelpDocLauncher {
	/**
	 * Created eagerly as the single instance; it holds no state.
	 */
	private static final HelpDocLauncher instance = new HelpDocLauncher();

	public static HelpDocLauncher getInstance() {
		return instance;
	}

	public void open(Context context, int menuIndex) {
		// HelpDocuments turns the menu index into a file name before the path is looked up.
		String path = StoragePaths.getFilePath(context, HelpDocuments.getFileName(menuIndex), false);
		if (StringUtils.isEmpty(path)) {
			ToastUtils.show(context, R.string.help_doc_not_found);
		} else {
			PDFManager.open(context, path);
		}
	}
}
