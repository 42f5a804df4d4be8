package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the EaseUI kit's entry point (the kit is not served): initialises the IM client and
 * holds the user profile provider and the avatar options that the chat views use.
 */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    private EaseUserProfileProvider userProvider;
    private EaseAvatarOptions avatarOptions;

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Initialises the IM client (EMClient) with the options; nothing else does. */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }

    /** Gives the nickname and avatar of a user of the IM. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
