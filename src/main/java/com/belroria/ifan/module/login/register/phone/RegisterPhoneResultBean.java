/*
 * Holds the four string values of a phone registration result (phone, password, verification code
 * and mobile code) through plain getters and setters. Unlike RegisterPhoneBean it has no phoneCode
 * field, and each field stays null until set.
 */
package com.belroria.ifan.module.login.register.phone;

import com.belroria.ifan.base.BaseEntity;

public class RegisterPhoneResultBean extends BaseEntity {

    private String phone;
    private String password;
    private String verCode;
    private String mobileCode;

    public String getMobileCode() {
        return mobileCode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
