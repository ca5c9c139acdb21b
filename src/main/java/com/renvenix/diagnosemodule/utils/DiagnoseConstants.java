/*
 * Process-wide mutable flags and a license plate string, shared through static fields;
 * DiagnoseActivity sets isCloudDiagnose.
 */
package com.renvenix.diagnosemodule.utils;

public class DiagnoseConstants {
	public static String LICENSEPLATE = "";
	public static boolean isCloudDiagnose = false;
	public static boolean isEnterTraditionalDiagnose = false;
	public static boolean isEnterResetDiagnose = false;
	public static boolean isEnterOnlineProgramming = false;
}
