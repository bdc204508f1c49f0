package com.belroria.ifan.module.login;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of the login request: the account (phone number or email) and the password as typed.
 */
public class LoginPhoneBean extends BaseEntity {

    private String account;
    private String password;

    public LoginPhoneBean() {
    }

    public LoginPhoneBean(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
