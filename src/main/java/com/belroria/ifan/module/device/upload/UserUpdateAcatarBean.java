/*
 * Holds one aliyunMediaId string, set by the constructor or setter and read by the getter; the
 * field is also public, so it can be written directly.
 */
package com.belroria.ifan.module.device.upload;

import com.belroria.ifan.base.BaseEntity;

public class UserUpdateAcatarBean extends BaseEntity {
    public String aliyunMediaId;
    public UserUpdateAcatarBean(String aliyunMediaId) {
        this.aliyunMediaId = aliyunMediaId;
    }

    public String getAliyunMediaId() {
        return aliyunMediaId;
    }

    public void setAliyunMediaId(String aliyunMediaId) {
        this.aliyunMediaId = aliyunMediaId;
    }
}
