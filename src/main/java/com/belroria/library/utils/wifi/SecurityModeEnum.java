/*
 * Lists Wi-Fi security modes: open, WEP, WPA and WPA2.
 */
package com.belroria.library.utils.wifi;

public enum SecurityModeEnum {
    OPEN,
    WEP,
    WPA,
    WPA2,
    ;

    SecurityModeEnum() {
    }
}
