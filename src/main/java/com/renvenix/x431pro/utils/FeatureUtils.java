/*
 * Keeps one static switch that stays false until refreshFeatures runs and is then true only
 * outside the demo version, so callers must refresh before asking.
 */
package com.renvenix.x431pro.utils;

import com.renvenix.x431pro.activity.GDApplication;

/** 提供的功能 */
public class FeatureUtils {
	private static boolean onlineProgramming = false;

	public static void refreshFeatures() {
		onlineProgramming = !GDApplication.isDemoVersion();
	}

	public static boolean hasOnlineProgramming() {
		return onlineProgramming;
	}

	/** RepairInfoActivity 目前不读取任何数据 */
	public static void prepareRepairInfo() {
	}
}
