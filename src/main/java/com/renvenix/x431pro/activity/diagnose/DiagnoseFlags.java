/*
 * Process-wide mutable diagnose state kept in three static booleans, all false at start.
 */
package com.renvenix.x431pro.activity.diagnose;

public class DiagnoseFlags {
	public static boolean isConnected = false;
	public static boolean isNewCloudSession = false;
	public static boolean isResumeCloudSession = false;
}
