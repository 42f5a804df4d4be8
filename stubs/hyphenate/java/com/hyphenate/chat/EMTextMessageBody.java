package com.hyphenate.chat;

import com.google.gson.JsonObject;

/** Stand-in for the IM SDK's text body. */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JsonObject body) {
        body.addProperty("message", message);
    }
}
