/*
 * Exercises ChatMessageRepository as the receiver of IM messages that another user sends through
 * the backend's im/send call with that user's IM token. Each test signs users up, creates the
 * repository and logs the receiver into IM. It then polls the repository's received-message value
 * until a batch of the expected type appears. The first test checks that a CMD message naming an
 * earlier message id removes that message from the local conversation. The second checks that a
 * nickName in a batch is cached for its sender even after a message without attributes. tearDown
 * logs out so the next test logs in afresh.
 */
package com.galdevo.dreamschat.presentation.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.InstantMainThread;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The receiving side of a chat, against the backend and IM stand-ins: the other user's device
 * speaks the IM protocol directly, as ChatFragment's sendMessage would. It runs under Robolectric,
 * as the repository also posts a notification for what it receives.
 */
@RunWith(DreamsChatTestRunner.class)
public class ChatMessageRepositoryTest {


    @Before
    public void setUp() throws Exception {
        Backend.get();
        InstantMainThread.install();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true);
        InstantMainThread.uninstall();
    }

    @Test
    public void recallRemovesTheMessageOnTheReceivingSide() throws Exception {
        JsonObject sender = BackendCalls.signUp("13800000001");
        JsonObject receiver = BackendCalls.signUp("13800000002");
        String senderHx = sender.get("hxUserName").getAsString();
        String receiverHx = receiver.get("hxUserName").getAsString();
        // Created before login so it is in place when the messages arrive.
        ChatMessageRepository repository = new ChatMessageRepository();
        logIn(receiverHx, receiver.get("hxPassword").getAsString());

        String token = BackendCalls.imToken(sender);
        // Both texts carry fixed msgId values so the recall below can name one and the messages
        // left can be checked by id.
        send(token, "{\"msgId\":\"kept\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"hi\"}}");
        send(token, "{\"msgId\":\"recalled\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"oops\"}}");
        assertEquals(2, awaitReceived(repository, EMMessage.Type.TXT));
        // A one-to-one conversation on the receiving side is keyed by the sender's IM user name.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(senderHx);
        assertEquals(2, conversation.getAllMessages().size());

        // The CMD message names the recalled message through its msgId attribute; the text with id
        // kept must remain.
        send(token, "{\"msgId\":\"c1\",\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"CMD\",\"body\":{\"action\":\"REVOKE_FLAG\"},\"attributes\":{\"msgId\":\"recalled\"}}");
        assertEquals(1, awaitReceived(repository, EMMessage.Type.CMD));
        List<String> left = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            left.add(message.getMsgId());
        }
        assertEquals(java.util.Collections.singletonList("kept"), left);
    }

    @Test
    public void sendersNamesAreCachedPastAMessageWithoutThem() throws Exception {
        JsonObject plain = BackendCalls.signUp("13800000003");
        JsonObject named = BackendCalls.signUp("13800000004");
        JsonObject receiver = BackendCalls.signUp("13800000005");
        String receiverHx = receiver.get("hxUserName").getAsString();
        ChatMessageRepository repository = new ChatMessageRepository();
        // One batch: a message with no attributes, then one with a nickName and no avatar.
        send(BackendCalls.imToken(plain), "{\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"hi\"}}");
        send(BackendCalls.imToken(named), "{\"to\":\"" + receiverHx + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"hi\"},\"attributes\":{\"nickName\":\"面包师\"}}");
        // Logging in only after both sends means both messages arrive at login together, as one
        // batch of two.
        logIn(receiverHx, receiver.get("hxPassword").getAsString());
        assertEquals(2, awaitReceived(repository, EMMessage.Type.TXT));
        String namedHx = named.get("hxUserName").getAsString();
        Wait.until("the second sender's name", () -> "面包师".equals(ChatProfileManager.get().getNickName(namedHx)));
    }

    /** Waits for the repository to post a batch of that type, and gives its size. */
    private static int awaitReceived(ChatMessageRepository repository, EMMessage.Type type) throws InterruptedException {
        // Up to 100 polls 100 ms apart, about ten seconds, before failing.
        for (int i = 0; i < 100; i++) {
            List<EMMessage> batch = repository.getReceivedMessage().getValue();
            // The type check matters because the value still holds the earlier TXT batch while the
            // CMD batch is on its way; a batch is judged by its first message.
            if (batch != null && !batch.isEmpty() && batch.get(0).getType() == type) {
                return batch.size();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing of type " + type + " received");
    }

    private void logIn(String hxUserName, String hxPassword) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only on success; an error leaves it untouched, so a failed login
        // shows as the ten-second wait below returning false.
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
        BackendCalls.post("im/send", "token", token, "message", message);
    }
}
