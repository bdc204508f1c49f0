/*
 * Holds the paging request for the comments of one file. Only fileId is set by the constructor.
 * Until their setters run, page and size stay 0 and search stays null.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaCommentRequestBean extends BaseEntity
{
    /**
     * Id of the file whose comments are requested; the constructor requires it.
     */
    private long fileId;

    private int page;

    private String search;

    private int size;

    public MediaCommentRequestBean(long fileId) {
        this.fileId = fileId;
    }

    public long getFileId()
    {
        return fileId;
    }

    public int getPage()
    {
        return page;
    }

    public String getSearch()
    {
        return search;
    }

    public int getSize()
    {
        return size;
    }

    public void setFileId(long fileId)
    {
        this.fileId = fileId;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setSearch(String search)
    {
        this.search = search;
    }

    public void setSize(int size)
    {
        this.size = size;
    }
}
