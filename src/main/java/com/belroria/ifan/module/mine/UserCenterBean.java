/*
 * Carries five int counts (fan, follow, freeMedia, payMedia, userMedia) on top of BaseEntity,
 * through plain getters and setters. The setters do no checks, so any value, including a negative
 * one, is stored exactly as given and read back unchanged.
 */
package com.belroria.ifan.module.mine;

import com.belroria.ifan.base.BaseEntity;

public class UserCenterBean extends BaseEntity {
    private int fan;
    private int follow;
    private int freeMedia;
    private int payMedia;
    private int userMedia;
    public int getFan() {
        return fan;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFreeMedia() {
        return freeMedia;
    }

    public void setFreeMedia(int freeMedia) {
        this.freeMedia = freeMedia;
    }

    public int getPayMedia() {
        return payMedia;
    }

    public void setPayMedia(int payMedia) {
        this.payMedia = payMedia;
    }

    public int getUserMedia() {
        return userMedia;
    }

    public void setUserMedia(int userMedia) {
        this.userMedia = userMedia;
    }

}
