/*
 * Holds two fixed UUID constants: primaryUuid is parsed directly, and the static block parses
 * three strings but assigns only the last to secondaryUuid.
 */
package uuids;

import java.util.UUID;

/**
 * Uuid Define Class<br>
 */
public class UuidConstants {

    /**
     * 主UUID<br>
     */
    public static final UUID primaryUuid = UUID.fromString("10000000-0000-0000-0000-161119000000");

    /**
     * Secondary UUID<br>
     */
    public static final UUID secondaryUuid;

    static {
        // 解析结果未被保存
        UUID.fromString("11000000-0000-0000-0000-000117119000");
        UUID.fromString("11100000-0000-0000-0000-001985640000");
        // UUID.fromString throws IllegalArgumentException on malformed text, so a bad literal in
        // this block would make class initialization fail.
        secondaryUuid = UUID.fromString("12000000-0000-0000-0000-001849570000");
    }

}
