package com.hyphenate.chat;

import com.google.gson.JsonObject;

/** Stand-in for the IM SDK's command body: an action string that is acted on, not shown. */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    void write(JsonObject body) {
        body.addProperty("action", action);
    }
}
