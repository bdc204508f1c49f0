/*
 * Holds the one nickname string given to the constructor or setter; nothing here trims it, checks
 * its length or rejects null.
 */
package com.belroria.ifan.module.mine;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of the nickname update.
 */
public class UpdatePersonInfoNickBean extends BaseEntity {
    private String nickName;

    public UpdatePersonInfoNickBean(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
