package com.hyphenate.chat;

import com.google.gson.JsonElement;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's contact manager: the friend list and friend invitations through the
 * server stand-in's IM calls. Invitations and their answers reach the contact listener from the poll.
 */
public class EMContactManager {
    private volatile EMContactListener listener;

    EMContactManager() {
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    /** The friends' user names, on a background thread (the SDK's own spelling). */
    public void aysncGetAllContactsFromServer(EMValueCallBack<List<String>> callback) {
        new Thread(() -> {
            try {
                EMClient client = EMClient.getInstance();
                List<String> names = new ArrayList<>();
                for (JsonElement name : client.post("im/contacts", "token", client.token()).getAsJsonArray()) {
                    names.add(name.getAsString());
                }
                callback.onSuccess(names);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        }, "em-contacts").start();
    }

    /** Invites the user to be a friend; the user's contact listener gets onContactInvited. */
    public void addContact(String username, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post("im/contact/invite", "token", client.token(), "to", username, "reason", reason);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post("im/contact/accept", "token", client.token(), "from", username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        client.post("im/contact/decline", "token", client.token(), "from", username);
    }

    void onEvent(String event, String from, String reason) {
        EMContactListener contactListener = listener;
        if (contactListener == null) {
            return;
        }
        switch (event) {
            case "contactInvited":
                contactListener.onContactInvited(from, reason);
                break;
            case "contactAgreed":
                contactListener.onFriendRequestAccepted(from);
                contactListener.onContactAdded(from);
                break;
            case "contactRefused":
                contactListener.onFriendRequestDeclined(from);
                break;
            case "contactDeleted":
                contactListener.onContactDeleted(from);
                break;
            default:
                break;
        }
    }
}
