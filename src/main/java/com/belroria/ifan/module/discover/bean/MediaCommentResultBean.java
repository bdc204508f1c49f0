/*
 * Carries one comment as the detail screen reads it, from an intent extra. The screen uses id as
 * the comment id in like, delete and reply bodies, and fileId as the media and file id. userId
 * decides whether the delete icon shows, and isLike and likeCount drive the like icon and counter.
 * updateTime, nickname, avatar and content fill the header. All members are plain fields with
 * getters and setters and no checks, so any field never set keeps Java's default: 0, null or the
 * char zero.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

import java.util.List;

public class MediaCommentResultBean extends BaseEntity
{
    private String avatar;

    /**
     * Replies nested in this comment. The detail screen does not read this list; it loads its
     * replies page by page instead.
     */
    private List<MediaCommentReplyResultBean> commentReply;

    private String content;

    private String createdTime;

    private long fileId;

    private long id;

    /**
     * The detail screen treats exactly 1 as liked and every other value as not liked. It picks the
     * unlike endpoint on 1 and the like endpoint otherwise.
     */
    private int isLike;

    /**
     * Shown as text only when greater than 0; 0 shows an empty counter.
     */
    private int likeCount;

    private String nickname;

    private char publishStatus;

    private int status;

    private String updateTime;

    /**
     * Compared with the user id stored in preferences. They must match for the delete icon to
     * become visible.
     */
    private long userId;

    public String getAvatar()
    {
        return avatar;
    }

    public List<MediaCommentReplyResultBean> getCommentReply()
    {
        return commentReply;
    }

    public String getContent()
    {
        return content;
    }

    public String getCreatedTime()
    {
        return createdTime;
    }

    public long getFileId()
    {
        return fileId;
    }

    public long getId()
    {
        return id;
    }

    public int getIsLike()
    {
        return isLike;
    }

    public int getLikeCount()
    {
        return likeCount;
    }

    public String getNickname()
    {
        return nickname;
    }

    public char getPublishStatus()
    {
        return publishStatus;
    }

    public int getStatus()
    {
        return status;
    }

    public String getUpdateTime()
    {
        return updateTime;
    }

    public long getUserId()
    {
        return userId;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void setCommentReply(List<MediaCommentReplyResultBean> commentReply)
    {
        this.commentReply = commentReply;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCreatedTime(String createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setFileId(long fileId)
    {
        this.fileId = fileId;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setIsLike(int isLike)
    {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount)
    {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setPublishStatus(char publishStatus)
    {
        this.publishStatus = publishStatus;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }
}
