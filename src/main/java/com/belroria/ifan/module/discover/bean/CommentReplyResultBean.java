/*
 * Wraps a reply-list response as a message string plus a list of reply items. Both fields stay
 * null until their setters run, because no constructor or initializer fills them.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class CommentReplyResultBean extends BaseEntity {
    private String msg;
    private List<MediaCommentReplyResultBean> data;

    public List<MediaCommentReplyResultBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<MediaCommentReplyResultBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
