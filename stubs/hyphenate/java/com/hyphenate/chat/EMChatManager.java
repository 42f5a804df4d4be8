package com.hyphenate.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the IM SDK's chat manager. The logged-in user's conversations are kept in memory and
 * in the file conversations.json of the user's local store; sending stores the message and hands
 * it to the server stand-in (im/send), which delivers it to the peer or the group's members.
 */
public class EMChatManager {
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "em-send");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EMMessage> received = new ArrayList<>();
    private final List<EMMessage> receivedCmd = new ArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(this, id, type);
            conversations.put(id, conversation);
            save();
        }
        return conversation;
    }

    /** A copy of the conversations by id. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        boolean removed = conversations.remove(id) != null;
        save();
        return removed;
    }

    /** Reads the logged-in user's conversations from the local store (none when logged out). */
    public synchronized void loadAllConversations() {
        conversations.clear();
        for (JsonElement element : EMClient.getInstance().readStore("conversations.json")) {
            EMConversation conversation = EMConversation.fromJson(this, element.getAsJsonObject());
            conversations.put(conversation.conversationId(), conversation);
        }
    }

    /**
     * Stores the message (command messages excepted) and sends it in the background; its status
     * goes from INPROGRESS to SUCCESS or FAIL.
     */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.INPROGRESS);
        store(message);
        SENDER.execute(() -> {
            try {
                JsonObject stored = client.post("im/send", "token", client.token(),
                        "message", message.toJson(false).toString()).getAsJsonObject();
                message.sent(stored.get("msgTime").getAsLong());
            } catch (HyphenateException e) {
                message.failed(e);
            }
            synchronized (this) {
                save();
            }
        });
    }

    synchronized void reset() {
        listeners.clear();
        received.clear();
        receivedCmd.clear();
    }

    /** A message from the poll: stored and queued for the listeners. */
    synchronized void onReceived(EMMessage message) {
        (message.getType() == EMMessage.Type.CMD ? receivedCmd : received).add(message);
        store(message);
    }

    /** Hands the messages of one poll to the listeners. */
    void deliver() {
        List<EMMessage> messages;
        List<EMMessage> cmdMessages;
        synchronized (this) {
            messages = new ArrayList<>(received);
            cmdMessages = new ArrayList<>(receivedCmd);
            received.clear();
            receivedCmd.clear();
        }
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!cmdMessages.isEmpty()) {
                listener.onCmdMessageReceived(cmdMessages);
            }
        }
    }

    private synchronized void store(EMMessage message) {
        if (message.getType() == EMMessage.Type.CMD) {
            return;
        }
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        String id = group || message.direct() == EMMessage.Direct.SEND ? message.getTo() : message.getFrom();
        getConversation(id, group ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat, true).append(message);
        save();
    }

    synchronized void save() {
        JsonArray content = new JsonArray();
        for (EMConversation conversation : conversations.values()) {
            content.add(conversation.toJson());
        }
        EMClient.getInstance().writeStore("conversations.json", content);
    }
}
