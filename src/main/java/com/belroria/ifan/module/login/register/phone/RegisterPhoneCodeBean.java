package com.belroria.ifan.module.login.register.phone;

import com.belroria.ifan.base.BaseEntity;

/**
 * Body of pub/sendCode/phone: the number, its country code and what the code is for
 * (1 registration, 2 password recovery, 3 phone change).
 */
public class RegisterPhoneCodeBean extends BaseEntity {

    private String phone;
    private String phoneCode;
    private int type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
