/*
 * Uploads one diagnostic log zip: the metadata goes into the query string, and the file at zipPath
 * is posted as the body through BaseAction.request, which parses the reply into UploadResponse.
 */
package com.renvenix.x431pro.module.feedback.action;

import android.content.Context;
import android.net.Uri;

import com.renvenix.common.network.exception.RequestException;
import com.renvenix.x431pro.module.BaseAction;
import com.renvenix.x431pro.module.feedback.model.UploadResponse;

import java.io.File;

/** 上传故障诊断日志的压缩包 */
public class DiagnosticUploader extends BaseAction {
	public DiagnosticUploader(Context context) {
		super(context);
	}

	public UploadResponse uploadDiagnosticLog(String serialNo, String softName, String remark, String zipPath,
			String type, String language, String extra) throws RequestException {
		// Uri.Builder encodes each value; the language is sent under the key lang.
		String path = Uri.parse("/feedback/upload").buildUpon().appendQueryParameter("serialNo", serialNo)
				.appendQueryParameter("softName", softName).appendQueryParameter("remark", remark)
				.appendQueryParameter("type", type).appendQueryParameter("lang", language)
				.appendQueryParameter("extra", extra).build().toString();
		// A missing zip makes Files.copy throw an IOException, which request turns into
		// RequestException.
		return request(path, new File(zipPath), UploadResponse.class);
	}
}
