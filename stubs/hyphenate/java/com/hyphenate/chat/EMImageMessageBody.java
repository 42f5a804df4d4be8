package com.hyphenate.chat;

import com.google.gson.JsonObject;

import java.io.File;

/**
 * Stand-in for the IM SDK's image body. There is no attachment upload in the stand-in protocol:
 * the image's path travels as the body's url.
 */
public class EMImageMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMImageMessageBody(File imageFile) {
        this.localUrl = imageFile.getPath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    @Override
    void write(JsonObject body) {
        body.addProperty("url", localUrl);
    }
}
