/*
 * Sends a request to the server URL plus a path and parses the JSON reply into the requested class
 * with Gson; a non-null file is posted as the body, and any IOException becomes a
 * RequestException.
 */
package com.renvenix.x431pro.module;

import android.content.Context;

import com.google.gson.Gson;
import com.renvenix.common.network.exception.RequestException;
import com.renvenix.x431pro.activity.GDApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * 向服务器（设置项 server_url）发送请求，解析 JSON 结果
 */
public class BaseAction {
	protected final Context context;

	public BaseAction(Context context) {
		this.context = context;
	}

	/** body 不为空时以 POST 发送文件内容 */
	protected <T> T request(String path, File body, Class<T> type) throws RequestException {
		try {
			// The path is appended as is, so callers pass it with its query already encoded.
			HttpURLConnection connection = (HttpURLConnection) new URL(GDApplication.getServerUrl() + path).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(15000);
			if (body != null) {
				// Enabling output makes HttpURLConnection send a POST; without a body the request
				// stays a GET.
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					Files.copy(body.toPath(), out);
				}
			}
			try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
				return new Gson().fromJson(reader, type);
			}
		} catch (IOException e) {
			throw new RequestException(e);
		}
	}
}
