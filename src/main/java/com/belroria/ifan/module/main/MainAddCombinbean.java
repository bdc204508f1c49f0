/*
 * Carries an auth code and auth password that the only constructor sets together and setters can
 * change afterwards. With no no-argument constructor, callers must supply both values when
 * creating one.
 */
package com.belroria.ifan.module.main;

import com.belroria.ifan.base.BaseEntity;

public class MainAddCombinbean extends BaseEntity {

    private String authCode;
    private String authPwd;


    public MainAddCombinbean(String authCode, String authPwd) {
        this.authCode = authCode;
        this.authPwd = authPwd;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
    }
}
