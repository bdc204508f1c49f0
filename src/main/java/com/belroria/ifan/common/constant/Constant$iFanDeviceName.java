package com.belroria.ifan.common.constant;

/**
 * Each name's position sets its ordinal, so reordering changes ordinal() values.
 */
public enum Constant$iFanDeviceName {

        iFAN,
        iFAN2,

        }
