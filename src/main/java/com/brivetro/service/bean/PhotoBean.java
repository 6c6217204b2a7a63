/*
 * Stores two String paths for one photo, loaclFilePath and ossFilePath, set and read independently
 * through their accessors with no checks.
 */
package com.brivetro.service.bean;

public class PhotoBean {
	private String loaclFilePath;

	public String getLoaclFilePath() {
		return loaclFilePath;
	}

	public void setLoaclFilePath(String loaclFilePath) {
		this.loaclFilePath = loaclFilePath;
	}

	public String getOssFilePath() {
		return ossFilePath;
	}

	public void setOssFilePath(String ossFilePath) {
		this.ossFilePath = ossFilePath;
	}

	private String ossFilePath;
}
