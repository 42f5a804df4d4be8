package com.hyphenate;

/** Stand-in for the IM SDK's contact listener: friend invitations and their answers, on the poll thread. */
public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
