/*
 * Session state is the user name and token, mirrored in the em_session preferences so that init
 * can resume it. startSession and endSession both reload the chat and group caches, which read a
 * per-user folder and come up empty once no user is set. Every server call unwraps an envelope
 * whose errorCode "0" yields its result; any other code becomes a HyphenateException, and an I/O
 * failure or a non-numeric code becomes the network code.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the IM SDK's client: the SDK needs an Android device library and the vendor's cloud,
 * so it cannot run here. This one speaks the IM protocol of the server stand-in (PROTOCOL.md) over
 * HTTP at the app's base URL (System property dreamschat.api.url), keeps the session, and while
 * logged in polls the server on a background thread, handing what arrives to the managers'
 * listeners on that thread.
 */
public class EMClient {
    private static final String DEFAULT_URL = "http://api.chat-service.example/";
    private static final long POLL_INTERVAL_MS = 1000;
    private static final String PREFS = "em_session";
    private static final EMClient INSTANCE = new EMClient();

    private final OkHttpClient http = new OkHttpClient();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMCallManager callManager = new EMCallManager();
    private volatile Context context;
    private volatile String currentUser;
    private volatile String token;
    private volatile Thread poller;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the context (local store, call broadcasts) and drops what an earlier init registered.
     * With auto-login the session saved by the last login is resumed.
     */
    public synchronized void init(Context context, EMOptions options) {
        stopPolling();
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        connectionListeners.clear();
        chatManager.reset();
        contactManager.setContactListener(null);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String user = prefs.getString("user", null);
        String savedToken = prefs.getString("token", null);
        if (options.autoLogin && user != null && savedToken != null) {
            startSession(user, savedToken);
        } else {
            endSession();
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        new Thread(() -> {
            try {
                JsonObject result = post("im/login", "username", username, "password", password).getAsJsonObject();
                String newToken = result.get("token").getAsString();
                synchronized (this) {
                    stopPolling();
                    startSession(username, newToken);
                    if (context != null) {
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString("user", username).putString("token", newToken).apply();
                    }
                }
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        }, "em-login").start();
    }

    /**
     * Ends the session; 0 on success. Only an unreachable server fails it: a token the server no
     * longer knows (another login, removed account) ends the session locally all the same.
     */
    public int logout(boolean unbindToken) {
        // The unbindToken argument is ignored in this stub; in the real SDK it decides whether the
        // device's push token is unbound from the account on logout.
        String oldToken = token;
        if (oldToken != null) {
            try {
                post("im/logout", "token", oldToken);
            } catch (HyphenateException e) {
                if (e.getErrorCode() == HyphenateException.NETWORK_ERROR) {
                    return e.getErrorCode();
                }
            }
        }
        synchronized (this) {
            endSession();
        }
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        new Thread(() -> {
            int code = logout(unbindToken);
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, "logout failed");
            }
        }, "em-logout").start();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** Vendor push cannot be had here: nothing to send. */
    public void sendHMSPushTokenToServer(String token) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    private void startSession(String user, String newToken) {
        currentUser = user;
        token = newToken;
        chatManager.loadAllConversations();
        groupManager.loadAllGroups();
        startPolling(newToken);
    }

    private void endSession() {
        stopPolling();
        currentUser = null;
        token = null;
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
        chatManager.loadAllConversations();
        groupManager.loadAllGroups();
    }

    private void startPolling(String sessionToken) {
        Thread thread = new Thread(() -> {
            while (poller == Thread.currentThread()) {
                try {
                    dispatch(post("im/poll", "token", sessionToken).getAsJsonArray());
                } catch (HyphenateException e) {
                    int code = e.getErrorCode();
                    if (code == 206 || code == 207) {
                        if (poller == Thread.currentThread()) {
                            poller = null;
                            for (EMConnectionListener listener : connectionListeners) {
                                listener.onDisconnected(code);
                            }
                        }
                        return;
                    }
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "em-poll");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void stopPolling() {
        Thread thread = poller;
        poller = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void dispatch(JsonArray events) {
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            String kind = str(event, "event");
            String from = str(event, "from");
            if ("message".equals(kind)) {
                chatManager.onReceived(EMMessage.fromJson(event.getAsJsonObject("message"), false));
            } else if ("call".equals(kind)) {
                callManager.onIncomingCall(from, str(event, "callType"));
            } else if (kind != null && kind.startsWith("contact")) {
                contactManager.onEvent(kind, from, str(event, "reason"));
            }
        }
        chatManager.deliver();
    }

    Context context() {
        return context;
    }

    String token() {
        return token;
    }

    /** POSTs a form to the server stand-in and unwraps its envelope: the result, or the error as an exception. */
    JsonElement post(String path, String... fields) throws HyphenateException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        String base = System.getProperty("dreamschat.api.url", DEFAULT_URL);
        Request request = new Request.Builder()
                .url(base.endsWith("/") ? base + path : base + "/" + path)
                .post(form.build())
                .build();
        JsonObject envelope;
        try (Response response = http.newCall(request).execute()) {
            envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new HyphenateException(HyphenateException.NETWORK_ERROR, String.valueOf(e.getMessage()));
        }
        String code = str(envelope, "errorCode");
        if ("0".equals(code)) {
            return envelope.get("result");
        }
        int number;
        try {
            number = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            number = HyphenateException.NETWORK_ERROR;
        }
        throw new HyphenateException(number, str(envelope, "errorMessage"));
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The current user's local store file of the given name, as a JSON array (empty if none). */
    JsonArray readStore(String name) {
        File file = storeFile(name);
        if (file != null && file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), Charset.forName("UTF-8"))) {
                return new JsonParser().parse(reader).getAsJsonArray();
            } catch (IOException | RuntimeException e) {
                return new JsonArray();
            }
        }
        return new JsonArray();
    }

    void writeStore(String name, JsonArray content) {
        File file = storeFile(name);
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"))) {
            writer.write(content.toString());
        } catch (IOException ignored) {
            // the memory copy stays; the next change writes the file again
        }
    }

    private File storeFile(String name) {
        Context ctx = context;
        String user = currentUser;
        return ctx == null || user == null ? null : new File(new File(ctx.getFilesDir(), "hyphenate/" + user), name);
    }
}
