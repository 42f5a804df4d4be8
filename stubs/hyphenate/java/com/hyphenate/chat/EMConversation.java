/*
 * Holds one conversation's messages, oldest first, with an unread counter and extension text. Each
 * public change takes the owning chat manager's lock and rewrites the user's whole conversation
 * file through its save. Only received messages passed to append raise the unread count.
 */
package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the IM SDK's conversation: the messages with one peer or in one group, kept in the
 * logged-in user's local store (see EMChatManager). Every change is written through to it.
 */
public class EMConversation {
    public enum EMConversationType { Chat, GroupChat }

    private final EMChatManager store;
    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;
    private String extField = "";

    EMConversation(EMChatManager store, String id, EMConversationType type) {
        this.store = store;
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public EMMessage getLastMessage() {
        synchronized (store) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** A copy, oldest first. */
    public List<EMMessage> getAllMessages() {
        synchronized (store) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        synchronized (store) {
            return messages.size();
        }
    }

    public int getUnreadMsgCount() {
        synchronized (store) {
            return unread;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (store) {
            unread = 0;
            store.save();
        }
    }

    public void clearAllMessages() {
        synchronized (store) {
            messages.clear();
            unread = 0;
            store.save();
        }
    }

    /** Inserts a message in the order of its message time, without counting it as unread. */
    public void insertMessage(EMMessage message) {
        synchronized (store) {
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
                index--;
            }
            messages.add(index, message);
            store.save();
        }
    }

    public void removeMessage(String msgId) {
        synchronized (store) {
            for (Iterator<EMMessage> it = messages.iterator(); it.hasNext(); ) {
                if (it.next().getMsgId().equals(msgId)) {
                    it.remove();
                }
            }
            store.save();
        }
    }

    public String getExtField() {
        synchronized (store) {
            return extField;
        }
    }

    public void setExtField(String extField) {
        synchronized (store) {
            this.extField = extField;
            store.save();
        }
    }

    /** Appends a sent or received message (the caller holds the store's lock and saves). */
    void append(EMMessage message) {
        messages.add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            unread++;
        }
    }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("type", type.name());
        json.addProperty("extField", extField);
        json.addProperty("unread", unread);
        JsonArray list = new JsonArray();
        for (EMMessage message : messages) {
            list.add(message.toJson(true));
        }
        json.add("messages", list);
        return json;
    }

    static EMConversation fromJson(EMChatManager store, JsonObject json) {
        EMConversation conversation = new EMConversation(store, EMClient.str(json, "id"),
                EMConversationType.valueOf(EMClient.str(json, "type")));
        conversation.extField = EMClient.str(json, "extField");
        conversation.unread = json.get("unread").getAsInt();
        for (JsonElement message : json.getAsJsonArray("messages")) {
            conversation.messages.add(EMMessage.fromJson(message.getAsJsonObject(), true));
        }
        return conversation;
    }
}
