/*
 * Holds one row of the follow or fan list, filled through its setters and read by the adapter when
 * binding. Its toString lists every field and is what the adapter logs for each row.
 */
package com.belroria.ifan.module.discover.follower;

import com.belroria.ifan.base.BaseEntity;

/**
 * 关注列表 item 的 Bean
 */
public class MineFollowItemBean extends BaseEntity {

    private String avatar;
    private String nickName;
    /**
     * Count shown in the row through the mine_follow_media_num format string.
     */
    private int attention;
    private long userId;
    /**
     * Relation code that picks the row's button style; the adapter checks 0, 1, -1 and -2, with
     * meanings that depend on the list type.
     */
    private int isFollow;
    private boolean isCancleFollow = false;
    private boolean isShowUnFollow = false;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public boolean isCancleFollow() {
        return isCancleFollow;
    }

    public void setCancleFollow(boolean cancleFollow) {
        isCancleFollow = cancleFollow;
    }

    public boolean isShowUnFollow() {
        return isShowUnFollow;
    }

    public void setShowUnFollow(boolean showUnFollow) {
        isShowUnFollow = showUnFollow;
    }

    /**
     * String concatenation prints null for a missing avatar or nickname rather than throwing.
     */
    @Override
    public String toString() {
        return "MineFollowItemBean{" +
                "avatar=" + avatar +
                ", nickName=" + nickName +
                ", attention=" + attention +
                ", userId=" + userId +
                ", isFollow=" + isFollow +
                ", isCancleFollow=" + isCancleFollow +
                ", isShowUnFollow=" + isShowUnFollow +
                '}';
    }
}
