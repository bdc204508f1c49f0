/*
 * One entry of the category list. NetUploadMediaActivity matches the chosen text against title or
 * titleen, then reads cateid and areamark from the match. subs nests further entries of the same
 * type.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

//
//@note 分类视频内部结构体实体
public class UploadCategorytBean extends BaseEntity {

	private String areamark;

	private long id;

	private String title;
	/**
	 * A string that uploadMedia parses with Long.valueOf, so it must hold a decimal number or the
	 * send throws NumberFormatException.
	 */
	private String cateid;
	private int status;
	private List<UploadCategorytBean> subs;//多级目录
	/**
	 * uploadMedia falls back to title when this is empty, even when the language is not zh_.
	 */
	private String titleen;//中文系统取title英文：titleen

	public String getAreamark() {
		return areamark;
	}

	public String getCateid() {
		return cateid;
	}

	public long getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public List<UploadCategorytBean> getSubs() {
		return subs;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleen() {
		return titleen;
	}

	public void setAreamark(String areamark) {
		this.areamark = areamark;
	}

	public void setCateid(String cateid) {
		this.cateid = cateid;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubs(List<UploadCategorytBean> subs) {
		this.subs = subs;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleen(String titleen) {
		this.titleen = titleen;
	}

	@Override
	public String toString() {
		// status is left out, and subs is printed through each child's own toString.
		return "UploadCategorytBean{" +
				"areamark='" + areamark + '\'' +
				", id=" + id +
				", title='" + title + '\'' +
				", cateid='" + cateid + '\'' +
				", subs=" + subs +
				", titleen='" + titleen + '\'' +
				'}';
	}
}
