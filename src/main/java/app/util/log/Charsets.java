/*
 * Exposes a shared UTF-8 Charset constant, resolved once when the class loads.
 */
package app.util.log;

import java.nio.charset.Charset;

public class Charsets {
    public static final Charset UTF_8;

    static {
        UTF_8 = Charset.forName("UTF-8");
    }
}
