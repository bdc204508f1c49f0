/*
 * Describes one reply in a comment thread: ids for the reply, its comment, file, replied-to item
 * and users, plus text, author display data, like state and timestamps. Timestamps are plain
 * strings and likeCount is a long. The only constructor takes two strings, so any code that builds
 * one must supply content and nickname up front.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class MediaCommentReplyResultBean extends BaseEntity {
    private String avatar ;
    private long commentId ;
    private String content ;
    private String createdTime ;
    private long fileId ;
    private long id ;
    private int isLike ;
    private long replyId ;
    private int replyType ;
    /**
     * likeCount is a long while isLike is a separate int flag. The class does not keep them
     * consistent, so setting one never updates the other.
     */
    private long likeCount ;
    private int status ;
    private long superUserId ;
    private long toUserId ;
    /**
     * updateTime and createdTime are plain strings, so any ordering on them is textual unless the
     * caller parses them.
     */
    private String updateTime ;
    private String nickname ;


    /**
     * The first argument is stored as content, not as a name; for example, new
     * MediaCommentReplyResultBean("hi", "nick") gives getContent() "hi" and getNickname() "nick".
     * All other fields stay at 0 or null.
     */
    public MediaCommentReplyResultBean(String name, String nickname){
        this.content = name;
        this.nickname = nickname;
    }



    public String getAvatar() {
        return avatar;
    }

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getFileId() {
        return fileId;
    }
    public long getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getNickname() {
        return nickname;
    }

    public long getReplyId() {
        return replyId;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getStatus() {
        return status;
    }

    public long getSuperUserId() {
        return superUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuperUserId(long superUserId) {
        this.superUserId = superUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
