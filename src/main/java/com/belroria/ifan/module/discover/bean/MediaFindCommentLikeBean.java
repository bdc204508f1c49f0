/*
 * Request body for liking or unliking a comment, and for deleting one. The delete path sets only
 * commentId, so mediaId and type keep their default 0 there. The like paths set type 1.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaFindCommentLikeBean extends BaseEntity
{
    private long commentId;

    private long mediaId;

    private int type;

    public long getCommentId()
    {
        return commentId;
    }

    public long getMediaId()
    {
        return mediaId;
    }

    public int getType()
    {
        return type;
    }

    public void setCommentId(long commentId)
    {
        this.commentId = commentId;
    }

    public void setMediaId(long mediaId)
    {
        this.mediaId = mediaId;
    }

    public void setType(int type)
    {
        this.type = type;
    }
}
