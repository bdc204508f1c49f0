/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.belroria.ifan.module.discover.bean;

import java.io.Serializable;

public class MediaCommendAddReplyRequestFinalBean implements Serializable {
}
