/*
 * Holds the server's reply to an upload authorization request: an area mark, media and request
 * ids, and the upload address and auth values.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

public class UploadAuthResultBean extends BaseEntity {

	private String areamark;
	/**
	 * mediaId is a String here, while the other beans in this package carry media ids as long
	 * values.
	 */
	private String mediaId;
	private String requestId;
	private String uploadAddress;
	private String uploadAuth;

	public String getAreamark() {
		return areamark;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getUploadAddress() {
		return uploadAddress;
	}

	public String getUploadAuth() {
		return uploadAuth;
	}

	public void setAreamark(String areamark) {
		this.areamark = areamark;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setUploadAddress(String uploadAddress) {
		this.uploadAddress = uploadAddress;
	}

	public void setUploadAuth(String uploadAuth) {
		this.uploadAuth = uploadAuth;
	}
}
