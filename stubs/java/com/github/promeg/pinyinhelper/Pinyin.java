/*
 * Stand-in for TinyPinyin (com.github.promeg:tinypinyin), which is not served: only toPinyin(char),
 * without the dictionary. Every character is returned as itself, as TinyPinyin does for
 * non-Chinese characters; Chinese characters are not converted to their pinyin.
 */
package com.github.promeg.pinyinhelper;

public final class Pinyin {

    private Pinyin() {
    }

    public static String toPinyin(char c) {
        return String.valueOf(c);
    }
}
