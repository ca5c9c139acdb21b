/*
 * Contract used by RequestManager: doInBackground runs on a worker thread, then onSuccess or
 * onFailure runs on the main thread.
 */
package com.renvenix.common.network.async;

import com.renvenix.common.network.exception.RequestException;

public interface RequestCallback {
	Object doInBackground(int requestCode) throws RequestException;

	void onSuccess(int requestCode, Object result);

	void onFailure(int requestCode, int errorCode, Object result);
}
