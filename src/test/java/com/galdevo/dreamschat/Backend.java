package com.galdevo.dreamschat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

/**
 * The backend stand-in in this process, with the app pointed at it, and its calls for what another
 * user's device does.
 */
public class Backend {

    private final OkHttpClient http = new OkHttpClient();
    public final BackendServer server;

    public Backend() throws IOException {
        server = BackendServer.start(0);
        System.setProperty("dreamschat.api.url", server.url());
    }

    public void stop() {
        System.clearProperty("dreamschat.api.url");
        server.stop();
    }

    /** Signs up with the SMS code that the backend writes to its log in place of an SMS; gives the profile. */
    public JsonObject signUp(String mobile) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            post("user/sendMessage.do", "mobile", mobile);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile(mobile + ": (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        return post("user/loginOrRegister.do", "mobile", mobile, "checkCode", code.group(1)).getAsJsonObject();
    }

    /** A form POST; gives the envelope's result, failing unless errorCode is "0". */
    public JsonElement post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        try (Response response = http.newCall(new Request.Builder().url(server.url() + path).post(form.build()).build()).execute()) {
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), "0", envelope.get("errorCode").getAsString());
            return envelope.get("result");
        }
    }
}
