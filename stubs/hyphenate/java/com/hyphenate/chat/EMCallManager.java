package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.exceptions.HyphenateException;

/**
 * Stand-in for the IM SDK's call manager. A call's media is a device feature: this only carries
 * the call between the two users. Making a call tells the server stand-in (im/call); a call that
 * arrives through the poll raises the incoming-call broadcast with the extras "from" (the caller)
 * and "type" ("video" or "voice").
 */
public class EMCallManager {
    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.INCOMING_CALL";

    EMCallManager() {
    }

    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    public void makeVideoCall(String username) throws HyphenateException {
        call(username, "video");
    }

    public void makeVoiceCall(String username) throws HyphenateException {
        call(username, "voice");
    }

    private void call(String username, String callType) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post("im/call", "token", client.token(), "to", username, "callType", callType);
    }

    void onIncomingCall(String from, String callType) {
        Context context = EMClient.getInstance().context();
        if (context != null) {
            context.sendBroadcast(new Intent(INCOMING_CALL_ACTION).setPackage(context.getPackageName())
                    .putExtra("from", from).putExtra("type", callType));
        }
    }
}
