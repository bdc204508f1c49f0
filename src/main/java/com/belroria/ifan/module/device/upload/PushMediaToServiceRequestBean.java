/*
 * Holds the eight fields of a request that pushes uploaded media to the server, and toString
 * prints all of them. The device id and type can stay null until set.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

public class PushMediaToServiceRequestBean extends BaseEntity {

	/**
	 * areaMark, deviceId and deviceType start null; because deviceId and deviceType are boxed, a
	 * request can leave them unset.
	 */
	private String areaMark=null;
	private Long deviceId=null;
	private Integer deviceType=null;
	private int mediaCategory;
	private String mediaInfo;
	private int mediaType;
	private String title;
	private String url;

	public String getAreaMark() {
		return areaMark;
	}

	/**
	 * Unboxes the stored Long, so deviceId must have been set before this is called.
	 */
	public long getDeviceId() {
		return deviceId;
	}

	/**
	 * Unboxes the stored Integer, so deviceType must have been set before this is called.
	 */
	public int getDeviceType() {
		return deviceType;
	}

	public int getMediaCategory() {
		return mediaCategory;
	}

	public String getMediaInfo() {
		return mediaInfo;
	}

	public int getMediaType() {
		return mediaType;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAreaMark(String areaMark) {
		this.areaMark = areaMark;
	}

	/**
	 * Stores the primitive as a boxed Long; the Long overload below can also store null.
	 */
	public void setDeviceId(long l) {
		this.deviceId = l;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setMediaCategory(int mediaCategory) {
		this.mediaCategory = mediaCategory;
	}

	public void setMediaInfo(String mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public String toString() {
		return "PushMediaToServiceRequestBean{" +
				"areaMark='" + areaMark + '\'' +
				", deviceId=" + deviceId +
				", deviceType=" + deviceType +
				", mediaCategory=" + mediaCategory +
				", mediaInfo='" + mediaInfo + '\'' +
				", mediaType=" + mediaType +
				", title='" + title + '\'' +
				", url='" + url + '\'' +
				'}';
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Unlike setDeviceType(int), this overload can store null and put the field back in its unset
	 * state.
	 */
	public void setDeviceType(Integer deviceType) {
		this.deviceType = deviceType;
	}
}
