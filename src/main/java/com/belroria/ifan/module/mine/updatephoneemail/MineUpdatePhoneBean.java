/*
 * Value holder for a phone change, passed between screens as an Intent extra: country code, phone
 * number and verification code, each a String, plus a toString that prints all three.
 */
package com.belroria.ifan.module.mine.updatephoneemail;

import com.belroria.ifan.base.BaseEntity;

public class MineUpdatePhoneBean extends BaseEntity {

    /**
     * 国家编号
     */
    private String phoneCode;

    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String verCode;

    public String getPhone() {
        return phone;
    }

    /**
     * Holds the code without a leading '+', such as '86'.
     */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getVerCode() {
        return verCode;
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

    @Override
    public String toString() {
        return "MineUpdatePhoneBean{" +
                "phoneCode='" + phoneCode + '\'' +
                ", phone='" + phone + '\'' +
                ", verCode='" + verCode + '\'' +
                '}';
    }
}
