/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.belroria.ifan.module.device.devicesingle;

import java.io.Serializable;

public class DeviceSingleDelBean implements Serializable {
}
