/*
 * Deletes a single file, or a folder together with everything below it.
 */
package com.renvenix.x431pro.utils.file;

import java.io.File;

public class FileUtils {
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	public static void deleteDirectory(String path) {
		// listFiles is null for a plain file, so the loop is skipped and only the final delete
		// runs; a folder is emptied first because File.delete refuses a non-empty one.
		File[] children = new File(path).listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					deleteDirectory(child.getPath());
				} else {
					child.delete();
				}
			}
		}
		new File(path).delete();
	}
}
