/*
 * Empty serializable holder whose only method, reset, does nothing.
 */
package com.belroria.ifan.activity.test;

import java.io.Serializable;

public class AliyunGetPlayAuthBean implements Serializable {
    public void reset() {
    }
}
