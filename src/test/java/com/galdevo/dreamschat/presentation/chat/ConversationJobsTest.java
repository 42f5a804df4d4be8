/*
 * Robolectric tests that drive the conversation search screen and the group list against a live
 * backend and the chat SDK client. Each test signs in, uses BackendCalls to create groups with one
 * other member, and sends a message so a conversation exists. Then it builds the activities,
 * clicks rows and follows the captured intents. Row views are reached through row, which lays the
 * list out first. Each test uses its own set of mobiles, so users and groups from one test do not
 * show up in another.
 */
package com.galdevo.dreamschat.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.activity.SearchConversationActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 16, 17 and 46: conversations searched by name and deleted, my group chats browsed. */
@RunWith(DreamsChatTestRunner.class)
public class ConversationJobsTest {

    @BeforeClass
    public static void backend() {
        // Obtained once, before any test, because every test below signs up users and creates
        // groups through BackendCalls.
        Backend.get();
    }

    /** A group of mine named so, with one message in its chat; gives its hx id. */
    private static String groupWithChat(UserProfile me, String name, String mobile) throws Exception {
        // The other member is a new user, so the group has me as manager plus exactly one member.
        String other = BackendCalls.signUp(mobile).get("userId").getAsString();
        String group = BackendCalls.post("group/addGroup", "groupName", name, "managerId", String.valueOf(me.userId),
                "members", other).getAsJsonObject().get("hxGroupId").getAsString();
        // A single text message is sent so the SDK holds a conversation for the group; the search
        // and the group list below show conversations, not bare groups.
        EMMessage message = EMMessage.createTxtSendMessage("你好", group);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        return group;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null; 1080 by 1920 is just a size large
        // enough to lay out the first rows.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void searchFromTheMessageTabFiltersByNameAndDeletes() throws Exception {
        UserProfile me = SignedIn.as("13911100081");
        String dream = groupWithChat(me, "梦想群", "13911100082");
        groupWithChat(me, "别的群", "13911100083");
        // The joined groups are loaded from the server before MainActivity starts, so the group
        // names used for filtering are known to the client.
        EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchConversationActivity.class.getName(), search.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SearchConversationActivity.class, search).setup().get();
        RecyclerView found = screen.findViewById(R.id.rv_conversation);
        // With no query typed, the search list starts empty even though two group conversations
        // exist.
        assertEquals(0, found.getAdapter().getItemCount());

        ((EditText) ((ViewGroup) screen.findViewById(R.id.tv_cancel).getParent()).getChildAt(0)).setText("梦想");
        // The query matches only the first group's name, so one of the two conversations remains.
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0, R.id.cl_content).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // Clicking the row opens the chat for the matched group, identified by its hx id in
        // KEY_CHAT_ID.
        assertEquals(dream, chat.getStringExtra("KEY_CHAT_ID"));

        row(found, 0, R.id.ib_delete).performClick();
        // Deletion may finish later, so the test polls until the adapter is empty instead of
        // asserting at once.
        Wait.until("the row gone", () -> found.getAdapter().getItemCount() == 0);
        // Besides the row, the conversation itself must be gone from the SDK's conversation map.
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get(dream));
    }

    @Test
    public void groupListShowsOnlyGroupChatsAndDeletesOne() throws Exception {
        UserProfile me = SignedIn.as("13911100084");
        String group = groupWithChat(me, "梦想群", "13911100085");
        // A private chat is created alongside the group chat so that the list can prove it shows
        // only group conversations.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("单聊",
                BackendCalls.signUp("13911100086").get("hxUserName").getAsString()));
        Activity screen = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_group_list);
        // One group conversation is expected; the private chat must not be counted.
        Wait.until("the group", () -> groups.getAdapter().getItemCount() == 1);

        row(groups, 0, R.id.cl_content).performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(group, chat.getStringExtra("KEY_CHAT_ID"));
        row(groups, 0, R.id.ib_delete).performClick();
        // Clicking delete must not also open the chat, so no further activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, groups.getAdapter().getItemCount());
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get(group));
    }
}
