/*
 * Carries the fields for posting a reply under a comment: the target comment id, file id, content
 * text, a position, the replied-to id with its reply type, and a further user id. Every value is
 * stored as given with no checks. The long ids and int fields start at 0 and content starts at
 * null, so any field a caller skips keeps that default.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaCommendAddReplyRequestBean extends BaseEntity {
    private long commentId ;
    private String content ;
    private long fileId ;
    private int pos ;
    private long replyId ;
    private int replyType ;
    private long superUserId ;

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getFileId() {
        return fileId;
    }

    public int getPos() {
        return pos;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public long getSuperUserId() {
        return superUserId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setSuperUserId(long superUserId) {
        this.superUserId = superUserId;
    }
}
