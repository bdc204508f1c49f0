/*
 * An empty serializable type with no fields or methods.
 */
package com.belroria.udplibrary.bean;

import java.io.Serializable;

public class UDPTimeDataBean implements Serializable {
}
