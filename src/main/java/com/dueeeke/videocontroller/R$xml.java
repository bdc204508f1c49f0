/*
 * Holds int constants for two xml entries; instances cannot be created outside.
 */
package com.dueeeke.videocontroller;

public final class R$xml {
   public static final int preferences = 2131886081;
   public static final int versionchecklib_file_paths = 2131886083;

   private R$xml() {
   }
}
