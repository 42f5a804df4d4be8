package com.hyphenate;

/**
 * Stand-in for the IM SDK's connection listener. onDisconnected gets the server stand-in's code:
 * 206 when the account logged in elsewhere, 207 when it was removed.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
