package com.hyphenate.easeui;

/** Stand-in for the EaseUI kit's constants (the kit is not served). */
public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /** Message attribute that asks for a notification even when the receiver muted it. */
    public static final String EM_FORCE_NOTIFICATION = "em_force_notification";

    /** The chat fragment's arguments. */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
}
