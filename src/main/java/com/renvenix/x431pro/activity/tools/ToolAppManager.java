/*
 * Eagerly built registry of tool apps keyed by menu index, which HomeMenuManager merges bit by bit
 * with its built-in items.
 */
package com.renvenix.x431pro.activity.tools;

import android.util.SparseArray;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.tool.model.ToolAppInfo;

/** 工具列表中登记的应用，按菜单序号 */
public class ToolAppManager {
	private static final ToolAppManager instance = new ToolAppManager();
	/**
	 * Keys are single bits that the built-in items do not use, such as 8192.
	 */
	private final SparseArray<ToolAppInfo> apps = new SparseArray<ToolAppInfo>();

	private ToolAppManager() {
		apps.put(8192, new ToolAppInfo(R.string.tool_browser, "browser", ""));
		apps.put(262144, new ToolAppInfo(R.string.tool_camera, "com.android.gallery3d", ""));
		apps.put(524288, new ToolAppInfo(R.string.tool_calculator, "com.android.calculator2",
				"com.android.calculator2.Calculator"));
		apps.put(1048576, new ToolAppInfo(R.string.tool_calendar, "com.android.calendar",
				"com.android.calendar.AllInOneActivity"));
	}

	public static ToolAppManager getInstance() {
		return instance;
	}

	public SparseArray<ToolAppInfo> getApps() {
		// Returns the live array, so a change made by one caller affects every user.
		return apps;
	}
}
