package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for the IM SDK's group: the group JSON of the server stand-in (its groupId is the app's hxGroupId). */
public class EMGroup {
    final JsonObject json;

    EMGroup(JsonObject json) {
        this.json = json;
    }

    public String getGroupId() {
        return EMClient.str(json, "groupId");
    }

    public String getGroupName() {
        return EMClient.str(json, "groupName");
    }

    public String getExtension() {
        return EMClient.str(json, "extension");
    }

    boolean hasMember(String user) {
        if (json.has("members") && json.get("members").isJsonArray()) {
            for (JsonElement member : json.getAsJsonArray("members")) {
                if (member.getAsString().equals(user)) {
                    return true;
                }
            }
        }
        return false;
    }
}
