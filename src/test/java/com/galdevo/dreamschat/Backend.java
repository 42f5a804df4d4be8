package com.galdevo.dreamschat;

import stub.backend.BackendServer;

/**
 * The backend stand-in for tests and the start command: one server for the whole run, started
 * in-process on a free port the first time it is asked for, with the app's setting
 * dreamschat.api.url pointing at it. One server, because the app builds its Retrofit client once
 * per class loader and keeps it. Its data lives as long as the run, so each test uses numbers and
 * names of its own.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("dreamschat.api.url", server.url());
        }
        return server;
    }
}
