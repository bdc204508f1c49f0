package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

/**
 * One tag of a filter row: an id and the text shown.
 */
public class TagFlowBean extends BaseEntity {
    private int tagId;
    private String tagName;

    public TagFlowBean(int tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
