/*
 * Immutable tool entry holding an int name plus a package name and a class name, set once in the
 * constructor and read through getters.
 */
package com.renvenix.x431pro.module.tool.model;

public class ToolAppInfo {
	private final int name;
	private final String pkgeName;
	private final String clsName;

	public ToolAppInfo(int name, String pkgeName, String clsName) {
		this.name = name;
		this.pkgeName = pkgeName;
		this.clsName = clsName;
	}

	public int getName() {
		return name;
	}

	public String getPkgeName() {
		return pkgeName;
	}

	public String getClsName() {
		return clsName;
	}
}
