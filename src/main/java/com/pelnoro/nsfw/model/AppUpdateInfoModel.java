/*
 * Carries the client upgrade answer: whether an upgrade is needed, a description of it, the
 * download address, the version and the file size. It is Serializable, so it can be put into an
 * Intent extra or a Bundle. version and fileSize have setters but no getters here.
 */
package com.pelnoro.nsfw.model;

import java.io.Serializable;

/**
 * 客户端升级信息
 */
public class AppUpdateInfoModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** "1" 需要升级 */
	private String isUpdate;
	private String updateContent;
	private String url;
	private String version;
	private long fileSize;

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
}
