package com.galdevo.dreamschat;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls straight to the backend stand-in, for what another user's device does and for users made
 * without the app's session (tests without Android).
 */
public final class BackendCalls {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private BackendCalls() {
    }

    /** Signs up with the SMS code the number receives; gives the profile. */
    public static JsonObject signUp(String mobile) throws IOException {
        post("user/sendMessage.do", "mobile", mobile);
        return post("user/loginOrRegister.do", "mobile", mobile, "checkCode", Backend.get().smsCode(mobile))
                .getAsJsonObject();
    }

    /** Logs the user's other device in to the IM server; gives its token for im/send and the like. */
    public static String imToken(JsonObject user) throws IOException {
        return post("im/login", "username", user.get("hxUserName").getAsString(),
                "password", user.get("hxPassword").getAsString()).getAsJsonObject().get("token").getAsString();
    }

    /** A form POST; gives the envelope's result, failing unless errorCode is "0". */
    public static JsonElement post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.get().url() + path).post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject envelope = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(envelope.toString(), "0", envelope.get("errorCode").getAsString());
            return envelope.get("result");
        }
    }
}
