package com.belroria.ifan.module.mine.updatephoneemail;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of the e-mail update: the new address and the verification code sent to it. The code goes
 * out as the inherited int field "code".
 */
public class MineUpdateEmailRequestBean extends BaseEntity {
    private String newEmail;

    public String getNewEmail() {
        return newEmail;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }
}
