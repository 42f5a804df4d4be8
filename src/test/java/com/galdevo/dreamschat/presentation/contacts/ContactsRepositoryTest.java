/*
 * Tests for ContactsRepository's friend and hello calls against a running backend. Requests go
 * over a Retrofit client registered with the same session and URL interceptors that
 * DreamsChat.initNet adds. Each test signs up its own users with distinct mobiles, so state from
 * one test does not leak into the other. Observable results are read with blockingFirst, and the
 * friends list is read through getValue.
 */
package com.galdevo.dreamschat.presentation.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.InstantMainThread;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.interceptor.SessionInterceptor;
import com.galdevo.dreamschat.net.interceptor.UrlDoInterceptor;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The contacts calls against the backend stand-in, over the client that DreamsChat.initNet builds.
 */
public class ContactsRepositoryTest {


    @BeforeClass
    public static void setUp() throws Exception {
        // The backend is obtained once per class before any request is made.
        Backend.get();
        InstantMainThread.install();
        // The interceptors are registered in the order the app uses, so the repository's requests
        // match what the app sends.
        RetrofitClient.register(new OkHttpClient.Builder()
                .addInterceptor(SessionInterceptor.get())
                .addInterceptor(UrlDoInterceptor.get()));
    }

    @AfterClass
    public static void tearDown() {
        // Removed after all tests in the class, mirroring the install in setUp.
        InstantMainThread.uninstall();
    }

    /** Adding a friend without verification, the contact list, and deleting the friend, as ContactViewModel calls them. */
    @Test
    public void friendIsAddedListedAndDeleted() throws Exception {
        JsonObject me = BackendCalls.signUp("13900000001");
        JsonObject friend = BackendCalls.signUp("13900000002");
        int myId = me.get("userId").getAsInt();
        int friendId = friend.get("userId").getAsInt();
        String friendHx = friend.get("hxUserName").getAsString();
        ContactsRepository repository = new ContactsRepository();

        // Before any request the invitation state between the two users is 0.
        assertEquals(Integer.valueOf(0), repository.checkUserInvitationState(friendId).blockingFirst().result);
        // An errorCode of "0" means the add succeeded, and the friend is added directly without a
        // verification step.
        assertEquals("0", repository.addFriendByServer(me.get("hxUserName").getAsString(), friendHx).blockingFirst().errorCode);
        // After the add the friend state reads 1; it returns to 0 after the delete below.
        assertEquals(Integer.valueOf(1), repository.checkFriendState(myId, friendId).blockingFirst().result);

        Map<String, Object> query = new HashMap<>();
        query.put("pageNum", 1);
        // A page size of 1000 keeps all contacts on one page, so the single friend is certain to
        // be on page 1.
        query.put("pageSize", 1000);
        query.put("userId", myId);
        Result<List<UserSimpleProfile>> contacts = repository.friendsList(query).getValue();
        assertTrue(contacts.isSuccess());
        assertEquals(1, contacts.data.size());
        assertEquals(friendHx, contacts.data.get(0).hxUserName);
        // The friend's userId appears in the list entry's fromUserId field.
        assertEquals(friendId, contacts.data.get(0).fromUserId);

        // Searching by the friend's mobile finds the friend's hx name, and the hx name in turn
        // resolves back to the profile's userId.
        assertEquals(friendHx, repository.searchFriends("13900000002").blockingFirst().result.get(0).hxUserName);
        assertEquals(friendId, repository.getContactsProfileByHxId(friendHx).blockingFirst().result.userId);

        // deleteUser returns 1 on success, and the friend state check after it confirms the link
        // is gone.
        assertEquals(Integer.valueOf(1), repository.deleteUser(friendId, myId).blockingFirst().result);
        assertEquals(Integer.valueOf(0), repository.checkFriendState(myId, friendId).blockingFirst().result);
    }

    /** A hello (status 1) from the matching screen reaches the other user's hello list. */
    @Test
    public void helloReachesTheMatchedUser() throws Exception {
        int myId = BackendCalls.signUp("13900000011").get("userId").getAsInt();
        int otherId = BackendCalls.signUp("13900000012").get("userId").getAsInt();
        ContactsRepository repository = new ContactsRepository();

        // Status "1" is sent from me to the other user, as the matching screen does.
        assertEquals("0", repository.updateHelloUserStatus(myId + "", otherId + "", "1").blockingFirst().errorCode);
        List<DreamFriend> hellos = repository.getHelloList(otherId).blockingFirst().result;
        assertEquals(1, hellos.size());
        assertEquals(myId, hellos.get(0).matchUser.userId);
        // The hello goes one way only: the sender's own hello list stays empty.
        assertTrue(repository.getHelloList(myId).blockingFirst().result.isEmpty());
    }
}
