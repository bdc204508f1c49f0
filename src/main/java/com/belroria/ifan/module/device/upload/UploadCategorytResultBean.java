/*
 * Wraps the category list in a single data field, which stays null until set.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

//
//@note 视频分类结果集
public class UploadCategorytResultBean extends BaseEntity {

	private List<UploadCategorytBean> data;

	public List<UploadCategorytBean> getData() {
		return data;
	}

	public void setData(List<UploadCategorytBean> data) {
		this.data = data;
	}

}
