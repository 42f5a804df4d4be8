/*
 * Drives the settings screens under Robolectric against a backend started once for the class.
 * Screens are reached by taking the next started intent and building that activity; dialogs are
 * confirmed through their confirm button. Outcomes are read from toasts, shared preferences, the
 * Fresco image cache, the session, posted notifications or the server's privacy record.
 * notificationsAfter is public and static so other tests can send a chat text from another user
 * and read the notifications it caused. The black-list test feeds the contact picker's result
 * straight back through onActivityResult, and the last test paints a list decoration onto a
 * recording canvas.
 */
package com.galdevo.dreamschat.presentation.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.activity.EmptyActivity;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.presentation.message.ChatMessageRepository;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;
import com.galdevo.dreamschat.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 102-115, 135 and 136: settings, account and password, message switches, privacy, life-circle
 * range and the life-circle black lists.
 */
@RunWith(DreamsChatTestRunner.class)
public class SettingJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    /**
     * Asserts the intent targets the expected class and builds that activity with it so its extras
     * reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirmDialog(FragmentActivity activity) {
        // Runs pending main-thread work so the confirm dialog fragment is shown; the first
        // fragment is taken to be it.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Enters text in the single password field and taps the button; a new password takes two
     * calls, the entry and then the retype.
     */
    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_password)).setText(text);
        activity.findViewById(R.id.bt_modify).performClick();
    }

    private static JsonObject privacy(int userId) throws Exception {
        // Reads the user's privacy record back from the server so switches can be checked where
        // they are stored.
        return BackendCalls.post("privacySetting/getPrivacySettingByUserId.do", "userId", "" + userId).getAsJsonObject();
    }

    /** 102, 103: clearing the cache confirms after a second; logging out clears the session. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // Fresco decodes the cached picture
    public void clearCacheThenLogOut() throws Exception {
        SignedIn.as("13913000011");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // An 8×8 PNG is written and prefetched so the memory cache holds a decoded picture that
        // clearing must remove.
        java.io.File file = new java.io.File(setting.getCacheDir(), "shown.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri shown = android.net.Uri.fromFile(file);
        com.facebook.imagepipeline.core.ImagePipeline images = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
        images.prefetchToBitmapCache(com.facebook.imagepipeline.request.ImageRequest.fromUri(shown), null);
        Wait.until("a picture in the image cache", () -> images.isInBitmapMemoryCache(shown));
        setting.findViewById(R.id.tv_clear_cache).performClick();
        confirmDialog(setting);
        // Advances the main looper by one second, the delay before the success toast.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Clearing must also empty Fresco's in-memory bitmap cache, not only show the toast.
        assertFalse(images.isInBitmapMemoryCache(shown));

        setting.findViewById(R.id.tv_exit).performClick();
        confirmDialog(setting);
        // Logging out starts MainActivity; the intent is peeked, not consumed, on each poll.
        Wait.until("main screen", () -> {
            Intent intent = shadowOf(setting).peekNextStartedActivity();
            return intent != null && MainActivity.class.getName().equals(intent.getComponent().getClassName());
        });
        // The stored session must no longer count as signed in.
        assertFalse(SessionManager.get().isSignIn());
    }

    /** 104-106: account page, then set a password, then change it (a wrong retype starts over). */
    @Test
    public void accountSetThenChangePassword() throws Exception {
        UserProfile me = SignedIn.as("13913000012");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_account_safe).performClick();
        // The account page shows the user's dreamCode as the app id.
        AccountSaleActivity account = next(setting, AccountSaleActivity.class);
        assertEquals(me.dreamCode, ((TextView) account.findViewById(R.id.tv_dreams_chat_id)).getText().toString());
        account.findViewById(R.id.tv_modify_password).performClick();
        ModifyPasswordActivity set = next(account, ModifyPasswordActivity.class);
        // A user with no password yet gets the screen without the old-password field.
        Wait.until("set mode", () -> set.findViewById(R.id.et_old_password).getVisibility() != android.view.View.VISIBLE);
        // Five digits are refused at once; the next pair shows that a mismatch starts the entry
        // over, then a matching pair sets the password.
        type(set, "12345");
        assertEquals("请输入至少6位密码", ShadowToast.getTextOfLatestToast());
        type(set, "123456");
        type(set, "123457");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(set, "123456");
        type(set, "123456");
        Wait.until("set", set::isFinishing);

        account.findViewById(R.id.tv_modify_password).performClick();
        ModifyPasswordActivity change = next(account, ModifyPasswordActivity.class);
        // Now that a password exists, the old-password field shows and must be filled, or the
        // first entry is refused.
        Wait.until("modify mode", () -> change.findViewById(R.id.et_old_password).getVisibility() == android.view.View.VISIBLE);
        type(change, "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_old_password)).setText("123456");
        type(change, "654321");
        type(change, "654321");
        Wait.until("changed", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Another user's device sends a text as ChatFragment does (with its nickName); waits until the
     * app has taken it in and gives the notifications posted for it (the earlier ones are dismissed).
     */
    public static List<Notification> notificationsAfter(JsonObject from, String to, String chatType, String text) throws Exception {
        // The repository comes from the app-wide factory, so it is the one the app's screens use
        // and it sees the same messages.
        ChatMessageRepository repository = MainViewModelFactory.getInstance(DreamsChat.get()).getRepository(ChatMessageRepository.class);
        NotificationManager manager = (NotificationManager) DreamsChat.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so the list returned holds only what this message caused.
        manager.cancelAll();
        String token = BackendCalls.imToken(from);
        // The backend answers with the new message's id, which identifies the batch to wait for;
        // the text and chat type are placed into the JSON as they stand.
        String msgId = BackendCalls.post("im/send", "token", token, "message", "{\"to\":\"" + to + "\",\"chatType\":\"" + chatType
                + "\",\"type\":\"TXT\",\"body\":{\"message\":\"" + text + "\"},\"attributes\":{\"nickName\":\"梦友\"}}")
                .getAsJsonObject().get("msgId").getAsString();
        // The app has taken the message in once the repository's latest batch starts with that id.
        Wait.until(text, () -> repository.getReceivedMessage().getValue() != null
                && msgId.equals(repository.getReceivedMessage().getValue().get(0).getMsgId()));
        // The shadow manager lists the notifications still posted, which after cancelAll are only
        // the new ones.
        return shadowOf(manager).getAllNotifications();
    }

    /** 107: the message switches are kept in the preferences and govern new-message notifications. */
    @Test
    public void messageSwitchesGovernNotifications() throws Exception {
        JsonObject friend = BackendCalls.signUp("13913000019");
        UserProfile me = SignedIn.as("13913000013");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_message_setting).performClick();
        MessageSettingActivity messages = next(setting, MessageSettingActivity.class);
        ((CompoundButton) messages.findViewById(R.id.s_voice)).setChecked(false);
        // Flipping the switch saves it at once as JSON in the preferences under
        // KEY_MESSAGE_CONFIG.
        assertTrue(SPUtils.getInstance().getString("KEY_MESSAGE_CONFIG").contains("\"isNeedVoice\":false"));

        List<Notification> posted = notificationsAfter(friend, me.hxUserName, "Chat", "你好");
        assertEquals(1, posted.size());
        // The title comes from the nickName attribute the sender attached, the text from the
        // message body, and tapping it opens the chat with the sender's IM name.
        assertEquals("梦友", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你好", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(friend.get("hxUserName").getAsString(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("KEY_CHAT_ID"));

        ((CompoundButton) messages.findViewById(R.id.s_show_message_detail)).setChecked(false);
        // With details hidden, a fixed phrase replaces the message text.
        assertEquals("发来一条消息", notificationsAfter(friend, me.hxUserName, "Chat", "在吗").get(0).extras.getString(Notification.EXTRA_TEXT));

        ((CompoundButton) messages.findViewById(R.id.s_message_notify)).setChecked(false);
        // With notifications off, the message is still received but nothing is posted.
        assertTrue(notificationsAfter(friend, me.hxUserName, "Chat", "晚安").isEmpty());
    }

    /** 108-112: each privacy switch and the life-circle range reach the server. */
    @Test
    public void privacySwitchesAndRange() throws Exception {
        UserProfile me = SignedIn.as("13913000014");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_conceal).performClick();
        ConcealSettingActivity conceal = next(setting, ConcealSettingActivity.class);
        // Waits until the screen has stored its privacy config, so the switch states read below
        // are the loaded ones.
        Wait.until("config", () -> SPUtils.getInstance().getString("KEY_CONCEAL_CONFIG").length() > 0);
        int[] ids = {R.id.s_need_check, R.id.s_friend_recommend, R.id.s_stranger_visit, R.id.s_life_circle_notify};
        String[] fields = {"addFriendPermitNeeded", "recommendFriendNeeded", "lifeCircleStrangerAllowed", "lifeCircleReminderNeeded"};
        for (int i = 0; i < ids.length; i++) {
            CompoundButton s = conceal.findViewById(ids[i]);
            // Each switch is flipped: a checked switch expects 0 on the server, an unchecked one
            // 1; e.g. unchecked gives want 1 and setChecked(true).
            int want = s.isChecked() ? 0 : 1;
            s.setChecked(want == 1);
            String field = fields[i];
            Wait.until(field, () -> {
                try {
                    // the server has it, and so has the screen (it keeps each reply)
                    return privacy(me.userId).get(field).getAsInt() == want
                            && SPUtils.getInstance().getString("KEY_CONCEAL_CONFIG").contains("\"" + field + "\":" + want);
                } catch (Exception e) {
                    // The wait's condition cannot throw checked exceptions, so a failed backend
                    // call fails the test as an assertion.
                    throw new AssertionError(e);
                }
            });
        }
        conceal.findViewById(R.id.tv_life_circle_range).performClick();
        LifeCircleRangeActivity range = next(conceal, LifeCircleRangeActivity.class);
        // Half a year is expected to be stored as lifeCircleDisplayPeriod 2.
        range.findViewById(R.id.tv_half_year).performClick();
        Wait.until("half a year", () -> {
            try {
                return privacy(me.userId).get("lifeCircleDisplayPeriod").getAsInt() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** 113-115: add a friend to "don't let them see", then remove them; the list empties. */
    @Test
    public void lifeCircleBlackListAddAndRemove() throws Exception {
        JsonObject friend = BackendCalls.signUp("13913000016");
        UserProfile me = SignedIn.as("13913000015");
        // Makes the two users friends on the server so the picker has exactly one contact to
        // offer.
        BackendCalls.post("friend/addFriend.do", "hxUserName", me.hxUserName,
                "friendHxUserName", friend.get("hxUserName").getAsString());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_conceal).performClick();
        ConcealSettingActivity conceal = next(setting, ConcealSettingActivity.class);
        conceal.findViewById(R.id.tv_life_circle_dont_let_them_see).performClick();
        Intent intent = shadowOf(conceal).getNextStartedActivity();
        // Built from the intent so it opens in the mode whose title is checked next.
        BlackListActivity black = Robolectric.buildActivity(BlackListActivity.class, intent).setup().get();
        assertEquals("不让ta看我的生活圈", ((TextView) black.findViewById(R.id.tv_title_with_back)).getText().toString());
        RecyclerView list = black.findViewById(R.id.rv_black_list);

        choose(black, list, 0, 1);
        // One listed friend plus the two cells gives 3; after the removal only the two cells
        // remain, hence 2.
        Wait.until("listed", () -> list.getAdapter().getItemCount() == 3);
        choose(black, list, 1, 1);
        Wait.until("emptied", () -> list.getAdapter().getItemCount() == 2);
    }

    /** Taps the "+" (0) or "−" (1) cell and picks all the picker is offered, which must be {@code offered}. */
    private static void choose(Activity black, RecyclerView list, int cell, int offered) {
        // The screen opens no picker until its black list has loaded.
        Wait.until("the black list", () -> SettingViewModel.bind((FragmentActivity) black).blackListData().getValue() != null);
        // Lays the list out on each poll until every adapter item has a child view, so the cells
        // can be clicked.
        Wait.until("cells", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == list.getAdapter().getItemCount();
        });
        // Drains intents started earlier so the peek below sees only the picker this tap opens.
        while (shadowOf(black).getNextStartedActivityForResult() != null) {
            // what an earlier step started
        }
        // The plus and minus cells are the last two items; e.g. with 3 items, cell 0 is index 1
        // and cell 1 is index 2.
        list.getChildAt(list.getAdapter().getItemCount() - 2 + cell).findViewById(R.id.sdv_icon).performClick();
        Wait.until("picker", () -> shadowOf(black).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(black).getNextStartedActivityForResult();
        ArrayList<UserSimpleProfile> picked = started.intent.getParcelableArrayListExtra("KEY_PROFILES");
        assertEquals(offered, picked.size());
        // Everything offered is handed back as the selection, as if the user picked all of it.
        shadowOf(black).callOnActivityResult(started.requestCode, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("KEY_SELECTED_CONTACTS", picked));
    }

    /** 135, 136: the per-friend settings show; the test list paints the band of its section headers. */
    @Test
    public void friendSettingsAndTestListShow() {
        // The friend settings screen only has to build and show with a user id extra.
        Robolectric.buildActivity(FriendsSettingActivity.class,
                new Intent().putExtra("KEY_USER_ID", 7)).setup();
        EmptyActivity test = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        assertFalse(test.isFinishing());
        ShadowLooper.idleMainLooper();
        RecyclerView list = test.findViewById(R.id.rv_list);
        List<Integer> bands = new ArrayList<>();
        // A Canvas subclass records the colour of each rectangle the first decoration draws, with
        // no real drawing.
        list.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bands.add(paint.getColor());
            }
        }, list, new RecyclerView.State());
        // The section header's band colour must be among the recorded colours.
        assertTrue("the section header's band is painted", bands.contains(Color.parseColor("#55000000")));
    }
}
