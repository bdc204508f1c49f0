/*
 * Holds an old and a new password string as one entity; both are set by the constructor and can be
 * changed later through plain getters and setters.
 */
package com.belroria.ifan.module.bean;

import com.belroria.ifan.base.BaseEntity;

public class UpdatePasswordBean extends BaseEntity {

    private String oldPwd;
    private String pwd;

    public UpdatePasswordBean(String oldPwd, String pwd) {
        this.oldPwd = oldPwd;
        this.pwd = pwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
