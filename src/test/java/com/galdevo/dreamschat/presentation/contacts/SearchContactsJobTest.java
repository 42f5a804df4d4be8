/*
 * Checks contact search end to end. A friendship is made on the server, and SearchContactsActivity
 * is opened once its ContactViewModel holds the contacts. Typing the friend's nickname must narrow
 * the list to one row. Clicking that row must start ConversationActivity with the friend's hx name
 * under KEY_CHAT_ID.
 */
package com.galdevo.dreamschat.presentation.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.SearchContactsActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 34: searching my contacts by name opens the chat with the one found. */
@RunWith(DreamsChatTestRunner.class)
public class SearchContactsJobTest {

    /**
     * Runs once before the test, so Backend.get() is called before SignedIn and BackendCalls are
     * used.
     */
    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @Test
    public void searchFindsAFriendByNameAndOpensTheChat() throws Exception {
        UserProfile me = SignedIn.as("13911100081");
        JsonObject friend = BackendCalls.signUp("13911100082");
        String hx = friend.get("hxUserName").getAsString();
        // The friendship is written straight on the server, with me as the requester, so the
        // contacts the screen loads include the friend.
        BackendCalls.post("friend/addFriend", "hxUserName", me.hxUserName, "friendHxUserName", hx);

        Activity screen = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        // Waits until the ViewModel bound to this activity holds contacts data, so the typed name
        // filters loaded contacts rather than an empty list.
        Wait.until("my contacts", () -> ContactViewModel.bind((FragmentActivity) screen).contactsData().getValue() != null);
        // The search box is reached as the first child of the cancel button's parent, so this
        // lookup depends on that layout order.
        EditText search = (EditText) ((ViewGroup) screen.findViewById(R.id.tv_cancel).getParent()).getChildAt(0);
        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        search.setText(friend.get("nickName").getAsString());
        Wait.until("the friend found", () -> list.getAdapter().getItemCount() == 1);
        // Lays the list out at an exact 1080x1920 so findViewByPosition can return the attached
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_parent).performClick();

        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(hx, chat.getStringExtra("KEY_CHAT_ID"));
    }
}
