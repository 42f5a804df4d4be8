/*
 * Holds two custom permission name strings, each the app's package name followed by a permission
 * suffix.
 */
package com.galdevo.dreamschat;

public final class Manifest {
  public static final class permission {
    /**
     * 小米的厂商推送
     */
    public static final String MIPUSH_RECEIVE = "com.galdevo.dreamschat" + ".permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.galdevo.dreamschat"+".permission.PROCESS_PUSH_MSG";
  }
}
