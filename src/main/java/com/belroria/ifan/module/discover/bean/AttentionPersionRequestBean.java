/*
 * Holds the one user id that a follow request targets. The constructor requires it, so every
 * instance starts with an id already set.
 */
package com.belroria.ifan.module.discover.bean;

import com.belroria.ifan.base.BaseEntity;

public class AttentionPersionRequestBean extends BaseEntity {
    private long followUserId;

    public AttentionPersionRequestBean(long followUserId){
        this.followUserId = followUserId;
    }

    public long getFollowUserId() {
        return followUserId;
    }

    public void setFollowUserId(long followUserId) {
        this.followUserId = followUserId;
    }
}
