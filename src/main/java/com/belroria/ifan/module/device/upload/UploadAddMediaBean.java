/*
 * Pairs one id with a list of media ids, the same two fields as UploadDelMediaBean.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

//
//@note 设备添加媒体信息Bean
public class UploadAddMediaBean extends BaseEntity {

	private long id;
	private List<Long> mediaIds;

	public long getId() {
		return id;
	}

	public List<Long> getMediaIds() {
		return mediaIds;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMediaIds(List<Long> mediaIds) {
		this.mediaIds = mediaIds;
	}
}
