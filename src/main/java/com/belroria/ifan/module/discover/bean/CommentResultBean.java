/*
 * Wraps a comment-list response as a message string and a list of comment items. Both fields stay
 * null until their setters run, since nothing else assigns them.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class CommentResultBean extends BaseEntity {
    private String msg;

    private List<MediaCommentResultBean> data;

    public List<MediaCommentResultBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<MediaCommentResultBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
