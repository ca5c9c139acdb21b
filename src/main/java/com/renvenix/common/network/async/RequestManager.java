/*
 * Runs a callback's background work on a new thread and posts its outcome to the main thread.
 */
package com.renvenix.common.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvenix.common.network.exception.RequestException;

/**
 * 在工作线程执行请求，结果回到主线程
 */
public class RequestManager {
	private static final RequestManager instance = new RequestManager();

	public static RequestManager getInstance(Context context) {
		return instance;
	}

	public void request(final int requestCode, boolean checkNetwork, final RequestCallback callback) {
		// Bound to the main looper, so request may be called from any thread.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				final Object result = callback.doInBackground(requestCode);
				mainHandler.post(() -> callback.onSuccess(requestCode, result));
			} catch (RequestException e) {
				// A RequestException becomes onFailure with error code 0 and a null result.
				mainHandler.post(() -> callback.onFailure(requestCode, 0, null));
			}
		}).start();
	}
}
