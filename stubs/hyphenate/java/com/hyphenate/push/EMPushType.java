package com.hyphenate.push;

/** Stand-in for the IM SDK's vendor push kinds (vendor push cannot be had here). */
public enum EMPushType {
    MIPUSH, OPPOPUSH, HMSPUSH, NORMAL
}
