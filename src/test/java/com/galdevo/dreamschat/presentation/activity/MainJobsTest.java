/*
 * Each test signs in with its own phone number before building MainActivity, then drives the
 * screen through clicks and checks views, started intents or the session. Where a result comes
 * from the server side, Wait.until polls for it. Calls made through BackendCalls act as the other
 * party: sending a message, adding a friend, or logging the same IM account in again. The IM
 * client is logged out after every test, so the next test signs in fresh.
 */
package com.galdevo.dreamschat.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.dcview.widget.NoScrollViewPager;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.login.LoginActivity;
import com.galdevo.dreamschat.presentation.message.adapter.MessageAdapter;
import com.galdevo.dreamschat.widget.dialog.QrCodeDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's jobs: the six tabs, the unread badge, the conversation and contact lists,
 * the Mine tab, my QR card and customer service, and the forced logout when the account logs in elsewhere.
 */
@RunWith(DreamsChatTestRunner.class)
public class MainJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the class's tests, so whatever Backend.get() sets up exists before any
        // activity is built.
        Backend.get();
    }

    @After
    public void tearDown() {
        // Ends the IM login each test opened, so the next test's sign-in does not find one still
        // active.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void tabsSwitchAndMineCallsCustomerService() throws Exception {
        UserProfile me = SignedIn.as("13911000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pages = main.findViewById(R.id.vp_main_pages);
        main.findViewById(R.id.tv_mine).performClick();
        // Mine is the last of the six tabs, so its page index is 5.
        assertEquals(5, pages.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_mine).isSelected());
        assertEquals(me.nickName, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        main.findViewById(R.id.tv_customer_service).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a tel: uri; ACTION_DIAL only opens the dialer and does not place
        // the call.
        assertEquals("tel:00000000000", dial.getDataString());
        // hideBottom uses GONE rather than INVISIBLE, so the bar also gives up its layout space.
        main.hideBottom();
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        main.showBottom();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void mineShowsMyQrCard() throws Exception {
        UserProfile me = SignedIn.as("13911000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        main.findViewById(R.id.iv_qr_code).performClick();
        // Runs the pending fragment transaction, so the dialog the click added is attached before
        // its view is read.
        main.getSupportFragmentManager().executePendingTransactions();
        View card = QrCodeDialog.show(main).getView();
        assertEquals(me.nickName, ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        SimpleDraweeView code = card.findViewById(R.id.sdv_qr_code);
        // The code image is drawn later, so the test waits for the drawee to hold a bitmap instead
        // of checking at once.
        Wait.until("the code drawn", () -> code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void messageShowsInTheBadgeAndTheConversationList() throws Exception {
        UserProfile me = SignedIn.as("13911000002");
        JsonObject other = BackendCalls.signUp("13911000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.rl_bottom).findViewById(R.id.tv_unread_count);
        // With no unread messages the badge is hidden rather than showing zero.
        assertEquals(View.GONE, badge.getVisibility());
        String token = BackendCalls.imToken(other);
        // The other account sends a text through the backend's IM endpoint to my IM user name, so
        // it arrives as an incoming message.
        BackendCalls.post("im/send", "token", token, "message", "{\"msgId\":\"m1\",\"to\":\"" + me.hxUserName
                + "\",\"chatType\":\"Chat\",\"type\":\"TXT\",\"body\":{\"message\":\"你好\"}}");
        Wait.until("the badge", () -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        MessageAdapter conversations = (MessageAdapter) ((RecyclerView) main.findViewById(R.id.rv_conversation)).getAdapter();
        // The conversation is keyed by the sender's IM user name.
        Wait.until("the conversation", () -> conversations.getData().stream()
                .anyMatch(c -> c.conversationId().equals(other.get("hxUserName").getAsString())));
    }

    @Test
    public void contactsTabListsFriends() throws Exception {
        UserProfile me = SignedIn.as("13911000004");
        JsonObject friend = BackendCalls.signUp("13911000005");
        // The friendship is created on the server before MainActivity is built, so it is already
        // there when the tab loads.
        BackendCalls.post("friend/addFriend.do", "hxUserName", me.hxUserName, "friendHxUserName", friend.get("hxUserName").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_contacts).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_contacts);
        // Exactly one row: the friend just added.
        Wait.until("the friend", () -> contacts.getAdapter().getItemCount() == 1);
    }

    @Test
    public void loggingInElsewhereLogsOutToTheLoginScreen() throws Exception {
        UserProfile me = SignedIn.as("13911000006");
        // Logging in again with my own IM credentials from the backend acts as a second device;
        // the app is expected to log out in response.
        BackendCalls.post("im/login", "username", me.hxUserName, "password", me.hxPassword);
        // The forced logout shows up as an activity started from the application context.
        Wait.until("the forced logout", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent relogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // After the forced logout the stored session gives user id -1.
        assertEquals(-1, SessionManager.get().getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relogin).setup().get();
        // Built with the relogin intent, MainActivity finishes itself and starts LoginActivity
        // instead of showing the tabs.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
