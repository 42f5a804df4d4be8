package com.galdevo.dreamschat.db;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.LiveData;

import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.ContactApply;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.contacts.ContactsRepository;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

@RunWith(DreamsChatTestRunner.class)
public class DreamsChatDbHelperTest {

    /**
     * Friend requests that reach the signed-in user over the IM are stored as pending and listed by
     * ContactsRepository for New Friends, newest first; an answer keeps a request in its place, and
     * sign-out deletes them all.
     */
    @Test
    public void requestsFromTheImAreListedAnsweredAndClearedAtSignOut() throws Exception {
        UserProfile me = SignedIn.as("13600000001");
        String first = invite(BackendCalls.signUp("13600000002"), me.hxUserName);
        Wait.until("the first request", () -> DreamsChatDbHelper.getApplies().size() == 1);
        String second = invite(BackendCalls.signUp("13600000003"), me.hxUserName);
        Wait.until("the second request", () -> DreamsChatDbHelper.getApplies().size() == 2);

        assertEquals("[" + second + ":1, " + first + ":1]", listed());
        DreamsChatDbHelper.updateApplies(ContactApply.pass(first));
        DreamsChatDbHelper.updateApplies(ContactApply.refuse(second));
        assertEquals("[" + second + ":3, " + first + ":2]", listed());

        assertEquals(2, DreamsChatDbHelper.deleteAllApplies());
        assertEquals("[]", listed());
    }

    /** The other user's device invites over the IM protocol; gives the inviter's IM name. */
    private static String invite(JsonObject inviter, String to) throws Exception {
        String token = BackendCalls.imToken(inviter);
        BackendCalls.post("im/contact/invite", "token", token, "to", to, "reason", "hi");
        return inviter.get("hxUserName").getAsString();
    }

    /** The requests as ContactsRepository hands them to New Friends: name and state. */
    private static String listed() {
        LiveData<List<ContactApply>> applies = new ContactsRepository().getApplies();
        Wait.until("the requests", () -> applies.getValue() != null);
        List<String> rows = new ArrayList<>();
        for (ContactApply apply : applies.getValue()) {
            rows.add(apply.hxUserName + ":" + apply.state);
        }
        return rows.toString();
    }
}
