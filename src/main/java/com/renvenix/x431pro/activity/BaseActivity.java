/*
 * Base activity that acts as its own RequestCallback. request hands this activity to
 * RequestManager, so overrides of doInBackground run off the main thread and their results arrive
 * back on it.
 */
package com.renvenix.x431pro.activity;

import android.app.Activity;

import com.renvenix.common.network.async.RequestCallback;
import com.renvenix.common.network.async.RequestManager;
import com.renvenix.common.network.exception.RequestException;
import com.renvenix.common.utils.ToastUtils;
import com.renvenix.x431.diag.R;

public class BaseActivity extends Activity implements RequestCallback {
	/** 公共标题栏，此处的界面没有 */
	protected void initCommonViews() {
	}

	protected void request(int requestCode) {
		RequestManager.getInstance(this).request(requestCode, true, this);
	}

	@Override
	public Object doInBackground(int requestCode) throws RequestException {
		// Unless this is overridden, every request succeeds with a null result.
		return null;
	}

	@Override
	public void onSuccess(int requestCode, Object result) {
	}

	@Override
	public void onFailure(int requestCode, int errorCode, Object result) {
		ToastUtils.show(this, R.string.common_network_error);
	}
}
