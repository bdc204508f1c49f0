package com.belroria.ifan.common.constant;

/**
 * App constants. The decompiler wrote the nested enum as a top-level `Constant$iFanDeviceName`.
 */
public final class Constant {
    private Constant() {
    }

/**
 * Each name's position sets its ordinal, so reordering changes ordinal() values.
 */
public enum iFanDeviceName {

        iFAN,
        iFAN2,

        }
}
