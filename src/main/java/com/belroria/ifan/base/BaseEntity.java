package com.belroria.ifan.base;

import java.io.Serializable;

/**
 * Base of the reply and data beans: the reply code of the {code, msg, data} envelope. Beans are
 * passed in Intent extras, so it is Serializable. The message field is left to the subclasses
 * that declare it (Gson rejects a field declared twice in one hierarchy).
 */
public class BaseEntity implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
