/*
 * Request body for deleting one reply. answerId takes the reply's own id and commentId the id of
 * its parent comment; the detail screen takes both from the reply bean.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediafindRemoveCommentReplyRequestBean extends BaseEntity
{
    private long answerId;

    private long commentId;

    public MediafindRemoveCommentReplyRequestBean(long answerId, long commentId) {
        this.answerId = answerId;
        this.commentId = commentId;
    }

    public long getAnswerId()
    {
        return answerId;
    }

    public long getCommentId()
    {
        return commentId;
    }

    public void setAnswerId(long answerId)
    {
        this.answerId = answerId;
    }

    public void setCommentId(long commentId)
    {
        this.commentId = commentId;
    }
}
