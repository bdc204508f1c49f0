/*
 * Empty serializable type that declares no fields or methods.
 */
package com.belroria.ifan.module.bean;

import java.io.Serializable;

public class TimeZoneResultBean implements Serializable {
}
