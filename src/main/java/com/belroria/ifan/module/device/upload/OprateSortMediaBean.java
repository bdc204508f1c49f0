/*
 * Bundles a device id, a media id and a sort value.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

/**
 * There is no no-argument constructor, so each instance is created with all three values given.
 */
public class OprateSortMediaBean extends BaseEntity {

	private long deviceId;
	private long mediaId;
	private int sort;

	public OprateSortMediaBean(long deviceId,long mediaId,int sort){

		this.deviceId=deviceId;
		this.mediaId=mediaId;
		this.sort=sort;
	}

	public long getDeviceId() {
		return deviceId;
	}

	public long getMediaId() {
		return mediaId;
	}

	public int getSort() {
		return sort;
	}

	public void setDeviceId(long deviceId) {
		this.deviceId = deviceId;
	}

	public void setMediaId(long mediaId) {
		this.mediaId = mediaId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
	
	
}
