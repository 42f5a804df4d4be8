package com.hyphenate.chat;

import com.google.gson.JsonObject;

/** Stand-in for the IM SDK's message body base type; each body writes its fields of the wire "body" object. */
public abstract class EMMessageBody {
    abstract void write(JsonObject body);
}
