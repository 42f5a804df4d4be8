/*
 * Drives one-to-one and group chats the way a user would, and checks both the local IM store and
 * what the partner's IM queue receives. Partners are fresh accounts from BackendCalls, and their
 * IM tokens let awaitPoll read what was delivered to them. Chats are opened through
 * CallJobsTest.openChat, except where the start call needs extra arguments or a MainActivity host.
 * send, longPressLast and confirm wrap the input box, the long press on a message bubble and the
 * MessageDialog confirmation that several tests share.
 */
package com.galdevo.dreamschat.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.FriendsProfileActivity;
import com.galdevo.dreamschat.presentation.activity.GroupChatMembersActivity;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

/** Jobs 18-20, 25-31: a picture sent, the match header, a one-to-one chat opened, a text sent, recalled and forwarded, the partner's card. */
@RunWith(DreamsChatTestRunner.class)
public class ChatJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }


    /** Polls the partner's IM queue until what arrived holds the text; gives what arrived. */
    private static String awaitPoll(String token, String text) {
        // Each poll's answer is appended, so a text that arrived in an earlier poll still counts.
        StringBuilder arrived = new StringBuilder();
        Wait.until(text + " delivered", () -> {
            try {
                arrived.append(BackendCalls.post("im/poll", "token", token));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return arrived.indexOf(text) >= 0;
        });
        return arrived.toString();
    }

    private static void send(Activity chat, String text) {
        EditText input = chat.findViewById(com.hyphenate.easeui.R.id.ease_et_message);
        // Sets the text directly and clicks send, which skips typing but goes through the send
        // button's handler.
        input.setText(text);
        chat.findViewById(com.hyphenate.easeui.R.id.ease_btn_send).performClick();
    }

    /** Long-presses the bubble of the last message in the list. */
    private static void longPressLast(Activity chat) {
        ListView list = ((com.hyphenate.easeui.widget.EaseChatMessageList) chat.findViewById(
                com.hyphenate.easeui.R.id.ease_message_list)).getListView();
        // The last row is the newest message; getView with no view to reuse builds a fresh row, so
        // the long press reaches that row's bubble listener.
        int last = list.getAdapter().getCount() - 1;
        list.getAdapter().getView(last, null, list).findViewById(com.hyphenate.easeui.R.id.ease_bubble).performLongClick();
    }

    private static void confirm(Activity screen) {
        FragmentActivity activity = (FragmentActivity) screen;
        // Runs pending fragment transactions, so the dialog opened just before is attached before
        // its confirm button is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        MessageDialog.show(activity).getView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void textSentInAChatReachesThePartnerAndIsRecalled() throws Exception {
        UserProfile me = SignedIn.as("13911100051");
        JsonObject partner = BackendCalls.signUp("13911100052");
        String partnerHx = partner.get("hxUserName").getAsString();
        String token = BackendCalls.imToken(partner);
        Activity chat = CallJobsTest.openChat(partnerHx);

        send(chat, "你好 [):]");
        // The text includes brackets and punctuation, and the partner's poll must show it
        // unchanged.
        String delivered = awaitPoll(token, "你好 [):]");
        // The delivered message also carries my nickname.
        assertTrue(delivered, delivered.contains(me.nickName));

        longPressLast(chat);
        // Confirming recalls the message: it is removed locally, and a REVOKE_FLAG message reaches
        // the partner.
        confirm(chat);
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(partnerHx).getAllMessages().size());
        awaitPoll(token, "REVOKE_FLAG");
    }

    @Test
    public void forwardedTextOpensTheChosenContactsChatWithIt() throws Exception {
        UserProfile me = SignedIn.as("13911100053");
        JsonObject partner = BackendCalls.signUp("13911100054");
        JsonObject friend = BackendCalls.signUp("13911100055");
        // The friendship exists on the server; the picker's result is supplied below rather than
        // chosen on screen.
        BackendCalls.post("friend/addFriend", "hxUserName", me.hxUserName,
                "friendHxUserName", friend.get("hxUserName").getAsString());
        Activity chat = CallJobsTest.openChat(partner.get("hxUserName").getAsString());
        send(chat, "转给你");

        longPressLast(chat);
        // The long press opens a popup menu; its share item starts the contact picker.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_share).performClick();
        Wait.until("the contact picker", () -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), pick.getComponent().getClassName());
        UserSimpleProfile chosen = new UserSimpleProfile();
        chosen.hxUserName = friend.get("hxUserName").getAsString();
        ArrayList<UserSimpleProfile> contacts = new ArrayList<>();
        contacts.add(chosen);
        // Returns the picker's result by hand: a list holding only the chosen contact's IM name.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_SELECTED_CONTACTS", contacts));

        Intent target = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(chosen.hxUserName, target.getStringExtra("KEY_CHAT_ID"));
        assertEquals("转给你", target.getStringExtra("MSG_CONTENT"));
        assertTrue(chat.isFinishing());
        // The chosen contact's chat sends it once, and a recreated chat neither sends it again nor doubles.
        org.robolectric.android.controller.ActivityController<ConversationActivity> forwarded =
                Robolectric.buildActivity(ConversationActivity.class, target).setup().recreate();
        assertEquals(1, forwarded.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galdevo.dreamschat.presentation.fragment.ChatFragment).count());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(chosen.hxUserName).getAllMessages().size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void pictureFromTheGalleryReachesThePartner() throws Exception {
        SignedIn.as("13911100091");
        JsonObject partner = BackendCalls.signUp("13911100092");
        String token = BackendCalls.imToken(partner);
        Activity chat = CallJobsTest.openChat(partner.get("hxUserName").getAsString());
        // Item 1 is the picture entry, which asks for content through ACTION_GET_CONTENT.
        CallJobsTest.tapExtendItem(chat, 1);
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes an 8x8 PNG to a temporary file, whose file uri is returned below as the
            // gallery's result.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String delivered = awaitPoll(token, "IMAGE");
        // The message type is checked on the delivered JSON, not only the word IMAGE.
        assertTrue(delivered, delivered.contains("\"type\":\"IMAGE\""));
        // Lets posted work run for a second before waiting on the image cache, so the chat can
        // start loading the picture.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The picture counts as shown once Fresco holds its bitmap in memory for the file's uri.
        Wait.until("the picture shown", () -> com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                .isInBitmapMemoryCache(Uri.fromFile(picture)));
    }

    @Test
    public void locationFromTheMapReachesThePartner() throws Exception {
        SignedIn.as("13911100095");
        JsonObject partner = BackendCalls.signUp("13911100096");
        String token = BackendCalls.imToken(partner);
        // Location permissions and a last known GPS fix are set before the chat opens, so the map
        // screen finds a position without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Activity chat = CallJobsTest.openChat(partner.get("hxUserName").getAsString());
        CallJobsTest.tapExtendItem(chat, 2);
        Intent map = shadowOf(chat).getNextStartedActivity();
        // The map screen is built from the intent the chat started; its send button sets a result,
        // which is then passed back to the chat by hand.
        Activity mapScreen = Robolectric.buildActivity(EaseBaiduMapActivity.class, map).setup().get();
        mapScreen.findViewById(com.hyphenate.easeui.R.id.ease_btn_location_send).performClick();
        shadowOf(chat).receiveResult(map, shadowOf(mapScreen).getResultCode(), shadowOf(mapScreen).getResultIntent());
        String delivered = awaitPoll(token, "LOCATION");
        // The latitude must appear in what the partner receives.
        assertTrue(delivered, delivered.contains("31.23"));
    }

    @Test
    public void dreamRecordChatShowsTheMatchHeaderAndGreeting() throws Exception {
        UserProfile me = SignedIn.as("13911100093");
        JsonObject partner = BackendCalls.signUp("13911100094");
        DreamFriend record = new DreamFriend();
        // The record describes a match with me: 85 percent, expiring an hour from now (3600000
        // ms), with the partner as matchUser.
        record.userId = me.userId;
        record.matchPercentage = 85;
        record.expiredDate = new Date(System.currentTimeMillis() + 3600000L);
        record.matchUser = new UserProfile();
        record.matchUser.hxUserName = partner.get("hxUserName").getAsString();
        record.matchUser.userId = partner.get("userId").getAsInt();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra arguments carry true and the record as JSON; with them the chat shows the
        // match header.
        ConversationActivity.start(host, 1, record.matchUser.hxUserName, true, new Gson().toJson(record), null);
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The header is waited for, and is only checked once its percent view exists.
        Wait.until("the header", () -> chat.findViewById(R.id.tv_fit_percent) != null);

        assertEquals("匹配度85%", ((TextView) chat.findViewById(R.id.tv_fit_percent)).getText().toString());
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(record.matchUser.hxUserName);
        // Opening such a chat adds one message to the conversation and marks the conversation's
        // ext field with isDreamFriend.
        assertEquals(1, conversation.getAllMessages().size());
        assertTrue(conversation.getExtField().contains("isDreamFriend"));
        // Tapping the partner's picture in the header opens their profile card by IM name.
        chat.findViewById(R.id.sdv_friend).performClick();
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendsProfileActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(record.matchUser.hxUserName, card.getStringExtra(FriendsProfileActivity.KEY_HX_ID));
    }

    @Test
    public void moreOpensThePartnersCard() throws Exception {
        SignedIn.as("13911100056");
        JsonObject partner = BackendCalls.signUp("13911100057");
        Activity chat = CallJobsTest.openChat(partner.get("hxUserName").getAsString());
        chat.findViewById(R.id.ib_more).performClick();
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertEquals(FriendsProfileActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(partner.get("hxUserName").getAsString(), card.getStringExtra(FriendsProfileActivity.KEY_HX_ID));
    }
    @Test
    public void messageMenuCopiesAndDeletes() throws Exception {
        SignedIn.as("13911100058");
        JsonObject partner = BackendCalls.signUp("13911100059");
        String partnerHx = partner.get("hxUserName").getAsString();
        Activity chat = CallJobsTest.openChat(partnerHx);
        // Two messages are sent, so deleting the last one leaves exactly one.
        send(chat, "留下");
        send(chat, "删掉");

        longPressLast(chat);
        // The popup's copy item puts the long-pressed message's text on the clipboard.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("删掉", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        longPressLast(chat);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        // Delete removes only the long-pressed message locally; the first one stays.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(partnerHx).getAllMessages().size());
    }

    @Test
    public void atInAGroupChatOpensTheMemberPicker() throws Exception {
        UserProfile me = SignedIn.as("13911100071");
        JsonObject other = BackendCalls.signUp("13911100072");
        JsonObject third = BackendCalls.signUp("13911100073");
        // The group is created on the server with me as manager and the two others as members,
        // listed by user id and separated by commas.
        String group = BackendCalls.post("group/addGroup", "groupName", "群", "managerId", String.valueOf(me.userId),
                "members", other.get("userId").getAsString() + "," + third.get("userId").getAsString()).getAsJsonObject().get("hxGroupId").getAsString();
        // The main screen, behind every chat, keeps the message listener.
        Activity host = Robolectric.buildActivity(com.galdevo.dreamschat.presentation.activity.MainActivity.class).setup().get();
        // Type 2 opens a group chat by its IM group id.
        ConversationActivity.start(host, 2, group);
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Wait.until("the chat", () -> chat.findViewById(com.hyphenate.easeui.R.id.ease_et_message) != null);

        ((EditText) chat.findViewById(com.hyphenate.easeui.R.id.ease_et_message)).setText("@");
        // Setting the text to a single @ is enough to start the member picker for this group.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupChatMembersActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(group, picker.getStringExtra("KEY_HX_ID"));

        // The second member's profile, seen while it had no avatar, leaves room for the avatar its message brings.
        Activity profile = Robolectric.buildActivity(FriendsProfileActivity.class, new Intent().putExtra("KEY_HX_ID", third.get("hxUserName").getAsString())).setup().get();
        Wait.until("the profile", () -> ((android.widget.TextView) profile.findViewById(R.id.tv_sign)).length() > 0);
        // Two members speak at once: the first one's name comes only with the message itself, not as the conversation's latest.
        for (JsonObject member : new JsonObject[]{other, third}) {
            // Each member sends to the group with a nickName and userIcon in the message
            // attributes; the msgId is different for each member.
            BackendCalls.post("im/send", "token", BackendCalls.imToken(member), "message", "{\"msgId\":\"g" + member.get("userId") + "\",\"to\":\""
                    + group + "\",\"chatType\":\"GroupChat\",\"type\":\"TXT\",\"body\":{\"message\":\"大家好\"},"
                    + "\"attributes\":{\"nickName\":\"画家" + member.get("userId") + "\",\"userIcon\":\"http://127.0.0.1/a.jpg\"}}");
        }
        // The message list's underlying ListView holds one row per message.
        android.widget.ListView rows = ((com.hyphenate.easeui.widget.EaseChatMessageList) chat.findViewById(com.hyphenate.easeui.R.id.ease_message_list)).getListView();
        // Row 0 must show the first member's nickname, taken from its message attributes, in a row
        // built afresh through the adapter.
        Wait.until("the first member's name on the message", () -> rows.getCount() == 2 && ("画家" + other.get("userId")).equals(((android.widget.TextView)
                rows.getAdapter().getView(0, null, rows).findViewById(com.hyphenate.easeui.R.id.ease_nick)).getText().toString()));
        // Waits until the profile cache maps the second member's IM name to the icon url its
        // message brought.
        Wait.until("the second member's avatar", () -> "http://127.0.0.1/a.jpg".equals(com.galdevo.dreamschat.manager.ChatProfileManager.get().getUserIcon(third.get("hxUserName").getAsString())));
    }
}
