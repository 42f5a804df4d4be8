package com.galdevo.dreamschat.presentation.chat;

import android.content.Context;

/**
 * The video call screen: the voice call screen over a video call (state only, no media).
 */
public class VideoCallActivity extends VoiceCallActivity {

    public static void start(Context context, String username, boolean isComingCall, boolean newTask) {
        start(context, VideoCallActivity.class, username, isComingCall, newTask);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}
