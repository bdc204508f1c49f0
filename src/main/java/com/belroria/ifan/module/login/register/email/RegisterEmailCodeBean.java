package com.belroria.ifan.module.login.register.email;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of pub/sendCode/email: the address and what the code is for (1 registration,
 * 2 password recovery, 4 email change).
 */
public class RegisterEmailCodeBean extends BaseEntity {

    private String email;
    private int type;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
