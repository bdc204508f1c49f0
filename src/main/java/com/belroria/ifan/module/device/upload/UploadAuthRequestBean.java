/*
 * Request body for upload authorization. NetUploadMediaActivity.uploadMedia sets title, cateid,
 * areamark and fileName on one instance that it reuses.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

public class UploadAuthRequestBean extends BaseEntity {

	private long cateid;
	private String title;
	/**
	 * uploadMedia does not set type or mediaInfo, so on that path they keep whatever they held
	 * before.
	 */
	private int type;
	private String areamark;
	private String mediaInfo;//描述
	private String fileName;

	public String getAreamark() {
		return areamark;
	}

	public long getCateid() {
		return cateid;
	}

	public String getFileName() {
		return fileName;
	}

	public String getMediaInfo() {
		return mediaInfo;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setAreamark(String areamark) {
		this.areamark = areamark;
	}

	public void setCateid(long cateid) {
		this.cateid = cateid;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}



}
