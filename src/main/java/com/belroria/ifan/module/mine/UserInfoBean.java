/*
 * Four string fields with plain accessors and no logic, each null until set. They match the
 * profile part of LoginResultBean, without its id and token, and unlike that class this one is not
 * a LitePal record.
 */
package com.belroria.ifan.module.mine;

import com.belroria.ifan.base.BaseEntity;

/**
 * The signed-in user's profile. It is passed to the profile screen as an Intent extra.
 */
public class UserInfoBean extends BaseEntity {
    private String nickName;
    private String avatar;
    private String phone;
    private String email;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
