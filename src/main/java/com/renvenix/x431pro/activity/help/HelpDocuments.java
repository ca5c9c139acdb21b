/*
 * Maps a help menu index to its PDF name; unlisted indices, such as 33554432 for the quick start
 * item, fall back to quick_start.pdf.
 */
package com.renvenix.x431pro.activity.help;

/** 帮助文档的文件名 */
public class HelpDocuments {
	public static final String manualFileName = "manual.pdf";
	public static final String guideFileName = "guide.pdf";

	/** 帮助文档菜单项对应的文件 */
	public static String getFileName(int menuIndex) {
		switch (menuIndex) {
			case 16384:
				return "diagnose_help.pdf";
			case 32768:
				return "upgrade_help.pdf";
			case 65536:
				return manualFileName;
			case 131072:
				return "faq.pdf";
			case 67108864:
				return guideFileName;
			default:
				return "quick_start.pdf";
		}
	}
}
