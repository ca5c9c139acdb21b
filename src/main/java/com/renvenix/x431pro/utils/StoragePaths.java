/*
 * Builds paths under an x431pro folder at the external storage root: help documents in its docs
 * folder, and the diagnostic log zip folder.
 */
package com.renvenix.x431pro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
	private static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/x431pro";
	}

	/** 文档存在时返回完整路径，否则返回 "" */
	public static String getFilePath(Context context, String fileName, boolean isGuide) {
		File file = new File(getRootPath() + "/docs", fileName);
		return file.exists() ? file.getPath() : "";
	}

	public static String getDiagnosticLogZipPath() {
		return getRootPath() + "/diagnosticLogZip";
	}
}
