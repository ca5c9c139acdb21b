/*
 * Writes a file or folder tree into one zip, naming each entry by its path from the source's own
 * name; folders get no entries of their own, so an empty folder gives a zip with no entries.
 */
package com.renvenix.x431pro.utils.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	/** 压缩文件或文件夹 src 到 dst，并创建 dst 所在的文件夹 */
	public static void zip(String src, String dst) throws IOException {
		File source = new File(src);
		if (!source.exists()) {
			throw new FileNotFoundException(src);
		}
		new File(dst).getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dst))) {
			add(out, source, source.getName());
		}
	}

	private static void add(ZipOutputStream out, File file, String name) throws IOException {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				// For a folder logs holding a.log, the entry is logs/a.log.
				add(out, child, name + "/" + child.getName());
			}
		} else {
			out.putNextEntry(new ZipEntry(name));
			Files.copy(file.toPath(), out);
			out.closeEntry();
		}
	}
}
