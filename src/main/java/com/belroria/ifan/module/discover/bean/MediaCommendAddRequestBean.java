/*
 * Holds a new comment's text and the id of the file it belongs to. fileId starts at 0 and content
 * at null until set.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaCommendAddRequestBean extends BaseEntity {
    private long fileId ;
    private String content ;

    public long getFileId() {
        return fileId;
    }

    public String getContent() {
        return content;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
