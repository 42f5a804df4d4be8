/*
 * Drives calls made from a one-to-one chat and an incoming call. openChat follows the app's way
 * into a chat: ConversationActivity.start() fires from a throwaway host, and the chat is built
 * from the intent it started. tapExtendItem then clicks an item of the chat's extend menu by
 * position. The voice and video tests check the call screen that starts, and for voice the event
 * the partner polls; the incoming-call test has the backend ring my IM user and follows the intent
 * the application starts.
 */
package com.galdevo.dreamschat.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 22-24: voice and video calls from a chat, and an incoming call answered. */
@RunWith(DreamsChatTestRunner.class)
public class CallJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    /** Opens the one-to-one chat with hx the way the app does, and gives its screen. */
    static Activity openChat(String hx) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 1 is passed as the chat type here; the group chat in ChatJobsTest passes 2.
        ConversationActivity.start(host, 1, hx);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        // Waits until the extend menu exists, since tapExtendItem reaches into it.
        Wait.until("the chat", () -> chat.findViewById(com.hyphenate.easeui.R.id.ease_extend_menu) != null);
        return chat;
    }

    /** Taps the extend menu item at index (0 video call, 1 picture, 2 location, 3 voice call). */
    static void tapExtendItem(Activity chat, int index) {
        ViewGroup menu = chat.findViewById(com.hyphenate.easeui.R.id.ease_extend_menu);
        // Items are reached by child position, so the index order described above must match the
        // menu's layout.
        menu.getChildAt(index).performClick();
    }


    @Test
    public void voiceCallFromAChatRingsThePartner() throws Exception {
        SignedIn.as("13911100001");
        JsonObject partner = BackendCalls.signUp("13911100002");
        String token = BackendCalls.imToken(partner);
        // Audio recording is granted up front, so the voice call starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity chat = openChat(partner.get("hxUserName").getAsString());

        tapExtendItem(chat, 3);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(VoiceCallActivity.class, call).setup().get();
        TextView state = screen.findViewById(R.id.tv_state);
        // The state text shows the call was placed and is waiting for the partner to answer.
        Wait.until("the call placed", () -> "等待对方接听...".equals(state.getText().toString()));
        // The partner's poll of its IM queue must contain a voice call event.
        String events = BackendCalls.post("im/poll", "token", token).toString();
        assertTrue(events, events.contains("voice"));
    }

    @Test
    public void videoCallOpensTheCallOnceTheCameraIsGranted() throws Exception {
        SignedIn.as("13911100003");
        JsonObject partner = BackendCalls.signUp("13911100004");
        Activity chat = openChat(partner.get("hxUserName").getAsString());

        tapExtendItem(chat, 0);
        // The camera is not granted beforehand, so tapping video call first asks for it; the
        // request shows up both as the last requested permission and as a started activity.
        ShadowActivity.PermissionsRequest request = shadowOf(chat).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(chat).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Grants the camera in the shadow and then feeds a granted result back, as the system
        // would after the user accepts.
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void incomingCallOpensTheCallScreenToAnswer() throws Exception {
        SignedIn.as("13911100005");
        String me = com.hyphenate.chat.EMClient.getInstance().getCurrentUser();
        JsonObject caller = BackendCalls.signUp("13911100006");
        // The backend places a video call from the caller's IM token to my current IM user.
        BackendCalls.post("im/call", "token", BackendCalls.imToken(caller), "to", me, "callType", "video");

        Application app = RuntimeEnvironment.getApplication();
        Wait.until("the incoming call", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The call screen is started from the application rather than from an activity, which is
        // why it carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Activity screen = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        screen.findViewById(R.id.tv_answer).performClick();
        // Answering switches the state text to the in-call label at once, with no wait.
        assertEquals("通话中", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
    }
}
