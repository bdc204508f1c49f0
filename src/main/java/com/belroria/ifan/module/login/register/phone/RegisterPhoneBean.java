/*
 * Plain data holder for a phone registration form with five string fields: phone code, phone,
 * password, verification code and mobile code. Each field is read and written through its own
 * getter and setter with no checks. Every field stays null until its setter is called.
 */
package com.belroria.ifan.module.login.register.phone;

import com.belroria.ifan.base.BaseEntity;

public class RegisterPhoneBean extends BaseEntity {

    /**
     * This field is the one value the form carries that RegisterPhoneResultBean does not.
     */
    private String phoneCode;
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

    public String getPhoneCode() {
        return phoneCode;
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

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
