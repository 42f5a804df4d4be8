package com.galdevo.dreamschat.presentation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.backend.BackendServer;

/**
 * The receiving side of a chat, against the backend and IM stand-ins: the other user's device
 * speaks the IM protocol directly, as ChatFragment's sendMessage would.
 */
public class ChatMessageRepositoryTest {

    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("dreamschat.api.url", server.url());
        // LiveData runs its main-thread work in place, as InstantTaskExecutorRule arranges.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true);
        ArchTaskExecutor.getInstance().setDelegate(null);
        System.clearProperty("dreamschat.api.url");
        server.stop();
    }

    @Test
    public void recallRemovesTheMessageOnTheReceivingSide() throws Exception {
        JsonObject sender = signUp("13800000001");
        JsonObject receiver = signUp("13800000002");
        String senderHx = sender.get("hxUserName").getAsString();
        String receiverHx = receiver.get("hxUserName").getAsString();
        ChatMessageRepository repository = new ChatMessageRepository();
        logIn(receiverHx, receiver.get("hxPassword").getAsString());

        String token = post("im/login", "username", senderHx, "password", sender.get("hxPassword").getAsString())
                .getAsJsonObject().get("token").getAsString();
        send(token, "{\"msgId\":\"kept\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"hi\"}}");
        send(token, "{\"msgId\":\"recalled\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"oops\"}}");
        assertEquals(2, awaitReceived(repository, EMMessage.Type.TXT));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(senderHx);
        assertEquals(2, conversation.getAllMessages().size());

        send(token, "{\"msgId\":\"c1\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"CMD\",\"body\":{\"action\":\"REVOKE_FLAG\"},\"attributes\":{\"msgId\":\"recalled\"}}");
        assertEquals(1, awaitReceived(repository, EMMessage.Type.CMD));
        List<String> left = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            left.add(message.getMsgId());
        }
        assertEquals(java.util.Collections.singletonList("kept"), left);
    }

    /** Waits for the repository to post a batch of that type, and gives its size. */
    private static int awaitReceived(ChatMessageRepository repository, EMMessage.Type type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<EMMessage> batch = repository.getReceivedMessage().getValue();
            if (batch != null && !batch.isEmpty() && batch.get(0).getType() == type) {
                return batch.size();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing of type " + type + " received");
    }

    private void logIn(String hxUserName, String hxPassword) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        EMClient.getInstance().login(hxUserName, hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        assertTrue("IM login", done.await(10, TimeUnit.SECONDS));
    }

    private void send(String token, String message) throws Exception {
        post("im/send", "token", token, "message", message);
    }

    /** Signs up with the SMS code that the backend writes to its log in place of an SMS. */
    private JsonObject signUp(String mobile) throws Exception {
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

    private JsonElement post(String path, String... fields) throws Exception {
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
