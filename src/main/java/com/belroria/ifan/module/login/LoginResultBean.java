package com.belroria.ifan.module.login;

import org.litepal.crud.LitePalSupport;

/**
 * The logged-in user as the login reply carries it ({id, token, nickName, avatar, phone, email}).
 * It is also stored locally as row 1, which start-up creates empty and each login overwrites.
 */
public class LoginResultBean extends LitePalSupport {
    private long id;
    private String token;
    private String nickName;
    private String avatar;
    private String phone;
    private String email;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

}
