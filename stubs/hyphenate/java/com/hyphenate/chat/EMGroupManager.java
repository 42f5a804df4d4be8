package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's group manager. Groups are made and changed through the app's REST
 * calls on the server stand-in; this keeps the logged-in user's joined groups in memory and in the
 * file groups.json of the user's local store, and fetches them from the server's IM calls.
 */
public class EMGroupManager {
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /** From the local cache; null if unknown. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** The groups the user belongs to, as the server has them; they replace the cache. */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient client = EMClient.getInstance();
        JsonArray list = client.post("im/groups", "token", client.token()).getAsJsonArray();
        List<EMGroup> result = new ArrayList<>();
        synchronized (this) {
            groups.clear();
            for (JsonElement element : list) {
                EMGroup group = new EMGroup(element.getAsJsonObject());
                groups.put(group.getGroupId(), group);
                result.add(group);
            }
            save();
        }
        return result;
    }

    /** Never null: an unknown group throws. */
    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        return cache(client.post("im/group", "token", client.token(), "groupId", groupId));
    }

    public EMGroup updateGroupExtension(String groupId, String extension) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        return cache(client.post("im/group/extension", "token", client.token(), "groupId", groupId,
                "extension", extension));
    }

    /** Sends a join request to the group's owner. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post("im/group/apply", "token", client.token(), "groupId", groupId, "reason", reason);
    }

    /** Reads the logged-in user's groups from the local store (none when logged out). */
    public synchronized void loadAllGroups() {
        groups.clear();
        for (JsonElement element : EMClient.getInstance().readStore("groups.json")) {
            EMGroup group = new EMGroup(element.getAsJsonObject());
            groups.put(group.getGroupId(), group);
        }
    }

    /** Keeps a fetched group in the cache when the user is one of its members. */
    private synchronized EMGroup cache(JsonElement json) {
        EMGroup group = new EMGroup(json.getAsJsonObject());
        if (group.hasMember(EMClient.getInstance().getCurrentUser())) {
            groups.put(group.getGroupId(), group);
        } else {
            groups.remove(group.getGroupId());
        }
        save();
        return group;
    }

    private void save() {
        JsonArray content = new JsonArray();
        for (EMGroup group : groups.values()) {
            content.add(group.json);
        }
        EMClient.getInstance().writeStore("groups.json", content);
    }
}
