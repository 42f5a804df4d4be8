/*
 * Robolectric tests for group features: creating a group from picked contacts, inviting and
 * removing members, renaming, the QR code, pinning, muting, history search, clearing, dissolving
 * and leaving. Groups are made on the backend through groupOf or a direct addGroup post.
 * openProfile then starts GroupProfileActivity and waits until it shows the group's name. Contact
 * pickers are driven by choose, which builds SelectContactsActivity from the captured intent and
 * feeds its result back to the caller. Confirm dialogs are answered by confirm. Membership is
 * checked by matching the JSON text that members returns.
 */
package com.galdevo.dreamschat.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.presentation.activity.GroupProfileActivity;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.activity.QrCodeActivity;
import com.galdevo.dreamschat.presentation.message.adapter.MessageAdapter;
import com.galdevo.dreamschat.presentation.setting.SettingJobsTest;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 45, 47-56, 32: a group created from the contacts tab; members invited and removed, a group's info, renamed, its QR code, pinned, muted (its messages notified, then not), its history searched, cleared, dissolved. */
@RunWith(DreamsChatTestRunner.class)
public class GroupJobsTest {

    @BeforeClass
    public static void backend() {
        // Obtained once before any test, since all tests create users and groups through
        // BackendCalls.
        Backend.get();
    }

    /** A group of mine with one other member; gives its hx id. */
    private static String groupOf(UserProfile me, String mobile) throws Exception {
        JsonObject other = BackendCalls.signUp(mobile);
        // groupType "2" and isOpen "1" are sent as given; the returned hxGroupId is what every
        // screen and SDK call below uses to identify the group.
        return BackendCalls.post("group/addGroup", "groupName", "梦想群", "managerId", String.valueOf(me.userId),
                "groupType", "2", "isOpen", "1", "members", other.get("userId").getAsString())
                .getAsJsonObject().get("hxGroupId").getAsString();
    }

    private static Activity openProfile(String hxGroupId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The profile is started through GroupProfileActivity.start on a plain host, so the test
        // uses the exact intent that method builds, captured from the host.
        GroupProfileActivity.start(host, hxGroupId);
        Activity screen = Robolectric.buildActivity(GroupProfileActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView nick = screen.findViewById(R.id.tv_nick);
        // The profile loads the group asynchronously; waiting for the name ensures the screen's
        // data is in place before any click.
        Wait.until("the group's info", () -> "梦想群".equals(nick.getText().toString()));
        return screen;
    }

    @Test
    public void contactsTabCreatesAGroupFromSelectedContacts() throws Exception {
        UserProfile me = SignedIn.as("13911100060");
        JsonObject friend = BackendCalls.signUp("13911100059");
        String friendHx = friend.get("hxUserName").getAsString();
        BackendCalls.post("friend/addFriend", "hxUserName", me.hxUserName, "friendHxUserName", friendHx);
        JsonObject unpicked = BackendCalls.signUp("13911100058");
        BackendCalls.post("friend/addFriend", "hxUserName", me.hxUserName, "friendHxUserName", unpicked.get("hxUserName").getAsString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_contacts).performClick();
        RecyclerView contacts = main.findViewById(R.id.rv_contacts);
        // Two friends are added, one to be picked and one left out, so the picker test can check
        // that only the chosen one joins.
        Wait.until("the friends", () -> contacts.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.tv_create_group).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), picker.getComponent().getClassName());
        choose(main, picker, friend.get("nickName").getAsString());

        // Group creation completes asynchronously after the picker result, ending with
        // MainActivity starting the new group's chat.
        Wait.until("the group chat", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chat = shadowOf(main).getNextStartedActivity();
        String group = chat.getStringExtra("KEY_CHAT_ID");
        // The trailing [,}] stops a partial id match: for userId 12 the pattern accepts
        // "userId":12, or "userId":12} but not "userId":123.
        assertTrue(members(group).matches(".*\"userId\":" + friend.get("userId").getAsString() + "[,}].*"));
        assertFalse(members(group).matches(".*\"userId\":" + unpicked.get("userId").getAsString() + "[,}].*"));
        // The new group's SDK extension should come to include the friend's hx name, and the test
        // waits until it does.
        Wait.until("the members' icons", () -> EMClient.getInstance().groupManager().getGroup(group) != null
                && EMClient.getInstance().groupManager().getGroup(group).getExtension().contains(friendHx));
        // The last message in the new group's conversation must be the greeting text shown.
        assertEquals("大家好", ((com.hyphenate.chat.EMTextMessageBody) EMClient.getInstance().chatManager()
                .getConversation(group).getLastMessage().getBody()).getMessage());
    }

    @Test
    public void ownerRenamesShowsTheCodePinsMutesAndClears() throws Exception {
        UserProfile me = SignedIn.as("13911100061");
        String group = groupOf(me, "13911100062");
        Activity screen = openProfile(group);

        screen.findViewById(R.id.fl_nick).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        // The edit screen is not run; its OK result carrying the new name in KEY_CONTENT is
        // delivered straight to the profile.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("KEY_CONTENT", "新名字"));
        TextView nick = screen.findViewById(R.id.tv_nick);
        Wait.until("the new name", () -> "新名字".equals(nick.getText().toString()));
        // The rename must reach the backend as well as the label.
        assertEquals("新名字", BackendCalls.post("group/getGroupByHxGroupId", "hxGroupId", group)
                .getAsJsonObject().get("groupName").getAsString());

        // A one-slot array lets the lambda below store the captured intent, since locals used in a
        // lambda must be effectively final.
        Intent[] qr = new Intent[1];
        // The QR click is repeated inside the wait because the first intents may still carry the
        // old name until the rename has been applied.
        Wait.until("the card of the renamed group", () -> {
            screen.findViewById(R.id.fl_qr_code).performClick();
            qr[0] = shadowOf(screen).getNextStartedActivity();
            return "新名字".equals(qr[0].getStringExtra("KEY_NAME"));
        });
        assertEquals(QrCodeActivity.class.getName(), qr[0].getComponent().getClassName());
        Activity card = Robolectric.buildActivity(QrCodeActivity.class, qr[0]).setup().get();
        SimpleDraweeView code = card.findViewById(R.id.sdv_qr_code);
        Wait.until("the code drawn", () -> code.getDrawable() != null);

        // This is the same mobile given to groupOf, and the returned profile is the sender of the
        // group messages below.
        JsonObject member = BackendCalls.signUp("13911100062");
        List<Notification> posted = SettingJobsTest.notificationsAfter(member, group, "GroupChat", "晚上好");
        // The notification for a group message is titled with the group's current name and shows
        // the message text.
        assertEquals("新名字", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("晚上好", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The notification's content intent must carry KEY_CHAT_TYPE 2.
        assertEquals(2, shadowOf(posted.get(0).contentIntent).getSavedIntent().getIntExtra("KEY_CHAT_TYPE", 0));
        ((CompoundButton) screen.findViewById(R.id.sc_make_top)).setChecked(true);
        ((CompoundButton) screen.findViewById(R.id.sc_not_disturb)).setChecked(true);
        // The switches write the pin and mute flags straight into ChatProfileManager.
        assertTrue(ChatProfileManager.get().isGroupTop(group));
        assertTrue(ChatProfileManager.get().isGroupNotDisturb(group));
        // With not-disturb on, a new group message posts no notification.
        assertTrue(SettingJobsTest.notificationsAfter(member, group, "GroupChat", "早上好").isEmpty());

        // Two messages that share a prefix and one that does not, so the history search has known
        // match counts.
        for (String text : new String[]{"梦想一", "梦想二", "别的"}) {
            EMMessage message = EMMessage.createTxtSendMessage(text, group);
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        // A private message arrives after the group messages, making the private chat the newer
        // conversation.
        SettingJobsTest.notificationsAfter(member, me.hxUserName, "Chat", "你好");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView conversations = main.findViewById(R.id.rv_conversation);
        Wait.until("the newer private chat", () -> conversations.getAdapter().getItemCount() == 2);
        // The group stays at position 0 although the private chat is newer, which checks the pin
        // set above.
        assertEquals(group, ((MessageAdapter) conversations.getAdapter()).getData().get(0).conversationId());
        screen.findViewById(R.id.cv_history).performClick();
        Activity history = Robolectric.buildActivity(ChatRecordActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The history screen's search box is found by walking the view tree, as the test uses no
        // id for it.
        EditText search = firstEditText(history.getWindow().getDecorView());
        RecyclerView found = history.findViewById(R.id.rv_history);
        search.setText("梦");
        // Typing the shared first character matches the two messages that start with it, but not
        // the third.
        Wait.until("two matches", () -> found.getAdapter().getItemCount() == 2);
        search.setText("梦想");
        // The second query gives the same count as the first, so polling cannot tell when it has
        // run. Instead the test waits a fixed second and flushes the main looper, then checks that
        // the count is still 2.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(2, found.getAdapter().getItemCount());

        screen.findViewById(R.id.tv_clear).performClick();
        confirm(screen);
        // Clearing history is confirmed through the dialog and reported by this toast text.
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        UserProfile me = SignedIn.as("13911100063");
        String group = groupOf(me, "13911100064");
        Activity screen = openProfile(group);

        // For the owner this button dissolves the group; the toast below shows which branch ran.
        screen.findViewById(R.id.bt_quit_with_delete).performClick();
        confirm(screen);
        Wait.until("back to the main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // After dissolving, the app returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberLeavesTheGroup() throws Exception {
        UserProfile me = SignedIn.as("13911100065");
        JsonObject owner = BackendCalls.signUp("13911100066");
        // Here another user owns the group and the signed-in user is only a member, so the same
        // button takes the leave path.
        String group = BackendCalls.post("group/addGroup", "groupName", "梦想群", "managerId", owner.get("userId").getAsString(),
                "members", String.valueOf(me.userId)).getAsJsonObject().get("hxGroupId").getAsString();
        Activity screen = openProfile(group);

        screen.findViewById(R.id.bt_quit_with_delete).performClick();
        confirm(screen);
        Wait.until("back to the main screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // The user must no longer be in the backend's member list; the [,}] suffix avoids matching
        // a longer id that starts with the same digits.
        assertTrue(BackendCalls.post("groupMember/getGroupMemberListByGroupId", "groupId",
                BackendCalls.post("group/getGroupByHxGroupId", "hxGroupId", group).getAsJsonObject().get("groupId").getAsString())
                .toString().matches(".*\"userId\":" + me.userId + "[,}].*") == false);
    }

    private static String members(String hxGroupId) {
        try {
            // The backend lists members by its own groupId, so the hx id is first turned into
            // groupId through getGroupByHxGroupId.
            return BackendCalls.post("groupMember/getGroupMemberListByGroupId", "groupId",
                    BackendCalls.post("group/getGroupByHxGroupId", "hxGroupId", hxGroupId).getAsJsonObject().get("groupId").getAsString()).toString();
        } catch (Exception e) {
            // Any failure becomes an AssertionError with its cause, so callers, including wait
            // conditions, need not declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Taps the member grid's cell at the given distance from its end (2: "+", 1: "-") and chooses the named one in the picker. */
    private static void pick(Activity screen, int fromEnd, String nickName) {
        RecyclerView icons = screen.findViewById(R.id.rv_member_icons);
        // A layout pass is needed so the grid binds holders that can be found by position.
        icons.measure(1080, 1920);
        icons.layout(0, 0, 1080, 1920);
        // Positions count back from the end: with 5 cells, fromEnd 2 gives position 3 and fromEnd
        // 1 gives position 4.
        icons.findViewHolderForAdapterPosition(icons.getAdapter().getItemCount() - fromEnd).itemView.findViewById(R.id.sdv_icon).performClick();
        Wait.until("the picker", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), picker.getComponent().getClassName());
        choose(screen, picker, nickName);
    }

    /** In the picker: ticks the named row, searches for that name and clears the search (the rows are bound again), then confirms. */
    private static void choose(Activity screen, Intent intent, String nickName) {
        Activity picker = Robolectric.buildActivity(SelectContactsActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_contacts_list);
        EditText search = picker.findViewById(R.id.et_search);
        // Three passes: null means tick the row without searching, then search by the name, then
        // clear with "". Each pass asserts that only the named row is checked, so the tick must
        // survive rebinding.
        for (String query : new String[]{null, nickName, ""}) {
            if (query != null) {
                search.setText(query);
            }
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                boolean named = nickName.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
                CompoundButton check = list.getChildAt(i).findViewById(R.id.acp_check);
                if (query == null && named) {
                    check.performClick();
                }
                // Each visible row's check state must equal whether it is the named one, so no
                // other row may be ticked.
                assertEquals(nickName + " in row " + i, named, check.isChecked());
            }
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        // The picker's result code and intent are handed back to the calling screen, which is what
        // a real return from the picker would deliver.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void ownerInvitesAContactAndRemovesAMember() throws Exception {
        UserProfile me = SignedIn.as("13911100067");
        String group = groupOf(me, "13911100068");
        JsonObject friend = BackendCalls.signUp("13911100069");
        BackendCalls.post("friend/addFriend", "hxUserName", me.hxUserName, "friendHxUserName", friend.get("hxUserName").getAsString());
        Activity screen = openProfile(group);
        String friendId = friend.get("userId").getAsString();

        // Cell 2 from the end is the add cell, so this invites the friend.
        pick(screen, 2, friend.get("nickName").getAsString());
        Wait.until("the friend in the group", () -> members(group).matches(".*\"userId\":" + friendId + "[,}].*"));

        // The grid then holds 5 cells: me, the original member and the friend, plus the add and
        // remove cells.
        Wait.until("the friend in the grid", () -> ((RecyclerView) screen.findViewById(R.id.rv_member_icons)).getAdapter().getItemCount() == 5);
        // Cell 1 from the end is the remove cell, and the friend is chosen for removal.
        pick(screen, 1, friend.get("nickName").getAsString());
        Wait.until("the friend out of the group", () -> !members(group).matches(".*\"userId\":" + friendId + "[,}].*"));
        // The original member is still listed, so the removal took out only the chosen user.
        assertTrue(members(group).contains("\"nickName\":\"梦友0068\""));
    }

    private static EditText firstEditText(View view) {
        // The search is depth-first in child order: the first EditText reached is returned, and
        // null means the tree has none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm(Activity screen) {
        FragmentActivity activity = (FragmentActivity) screen;
        // Pending fragment transactions run first, so a dialog committed by the preceding click is
        // attached and has its view before its confirm button is clicked.
        activity.getSupportFragmentManager().executePendingTransactions();
        MessageDialog dialog = MessageDialog.show(activity);
        assertNotNull(dialog.getView());
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
    }
}
