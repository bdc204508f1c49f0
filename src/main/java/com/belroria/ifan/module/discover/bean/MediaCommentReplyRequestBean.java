/*
 * Paged query for the replies to one comment, with an optional search string.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaCommentReplyRequestBean extends BaseEntity {
    private long commentId ;
    private int page ;
    private String search ;
    private int size ;


    /**
     * The comment id is required at construction. Page and size stay 0 and search stays null until
     * their setters run; setCommentId can later point the query at another comment.
     */
    public MediaCommentReplyRequestBean(long commentId){
        this.commentId = commentId;

    }

    public long getCommentId() {
        return commentId;
    }

    public int getPage() {
        return page;
    }

    public String getSearch() {
        return search;
    }

    public int getSize() {
        return size;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
