/*
 * Serializable record of one diagnostic log, so a list of them can travel as an Intent extra;
 * serial, vehicle soft name, creation time and file path are fixed at construction, while the zip
 * path stays null until setZipFilePath is called.
 */
package com.renvenix.x431pro.utils.diagnostic.log;

import java.io.Serializable;

/** 故障诊断日志 */
public class DiagnosticLogFile implements Serializable {
	private final String deviceSN;
	private final String vehicleSoftname;
	private final long createDate;
	private final String fullFilePath;
	private String zipFilePath;

	public DiagnosticLogFile(String deviceSN, String vehicleSoftname, long createDate, String fullFilePath) {
		this.deviceSN = deviceSN;
		this.vehicleSoftname = vehicleSoftname;
		this.createDate = createDate;
		this.fullFilePath = fullFilePath;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public String getVehicleSoftname() {
		return vehicleSoftname;
	}

	public long getCreateDate() {
		return createDate;
	}

	public String getFullFilePath() {
		return fullFilePath;
	}

	public String getZipFilePath() {
		return zipFilePath;
	}

	public void setZipFilePath(String zipFilePath) {
		this.zipFilePath = zipFilePath;
	}
}
