/*
 * Container activity that swaps embedded activities into one view. The home tab always shows
 * HomePageActivity, and the diagnose tab shows whichever diagnose activity was started last.
 * runningDiagnose is static; the status queries, startSubActivity, selectTab and endDiagnose all
 * share it, and onCreate clears it.
 */
package com.renvenix.x431pro.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.im.IMActivity;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.diagnose.DiagnoseActivity;
import com.renvenix.x431pro.logic.LaunchHelper;

/**
 * 启动界面，在容器中显示各个界面
 */
public class MainActivity extends ActivityGroup implements View.OnClickListener {
	/** 正在运行的诊断：DiagnoseActivity 或 IMActivity */
	private static Class<?> runningDiagnose = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_diagnose).setOnClickListener(this);
		runningDiagnose = null;
		startSubActivity(HomePageActivity.class, null);
	}

	@Override
	public void onClick(View v) {
		selectTab(v.getId());
	}

	public static boolean isDiagnoseStarted() {
		return runningDiagnose == DiagnoseActivity.class;
	}

	public static boolean isRemoteDiagnoseStarted() {
		return runningDiagnose == IMActivity.class;
	}

	public void startSubActivity(Class<?> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(this, cls);
		if (cls == DiagnoseActivity.class || cls == IMActivity.class) {
			runningDiagnose = cls;
		}
		// The class name serves as the embedded id, so starting the same class again reuses that
		// id.
		View view = getLocalActivityManager().startActivity(cls.getName(), intent).getDecorView();
		ViewGroup container = findViewById(R.id.container);
		// Only one embedded view is shown at a time.
		container.removeAllViews();
		container.addView(view);
	}

	public void selectTab(int tabId) {
		if (tabId == R.id.btn_home) {
			startSubActivity(HomePageActivity.class, null);
		} else if (tabId == R.id.btn_diagnose && runningDiagnose != null) {
			// Reached only while a diagnose is running; otherwise the diagnose tab does nothing.
			startSubActivity(runningDiagnose, null);
		}
	}

	/** 结束正在运行的诊断 */
	public void endDiagnose() {
		if (runningDiagnose != null) {
			// Passing true finishes the embedded activity, not just its window.
			getLocalActivityManager().destroyActivity(runningDiagnose.getName(), true);
			runningDiagnose = null;
		}
	}

	public void openShop() {
		LaunchHelper.openUrl(this, Uri.parse(GDApplication.getServerUrl() + "/shop"));
	}
}
