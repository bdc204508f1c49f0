package com.belroria.ifan.module.login.register.email;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of register/email and find/email: the address, the new password and the code that was
 * mailed to it. The email counterpart of RegisterPhoneBean.
 */
public class RegisterEmailBean extends BaseEntity {

    private String email;
    private String password;
    private String verCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
