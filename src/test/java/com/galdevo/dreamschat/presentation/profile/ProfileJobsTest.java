/*
 * Walks the profile screens under Robolectric. A signed-in user views and edits nickname, sex,
 * signature and place, changes the avatar with a picked photo, edits a dream's idea, duration and
 * place, and picks an industry. Screens are opened by taking the next started intent and building
 * that activity from it. Dialogs are driven through their views: write fills the text dialog, pick
 * turns the number wheels and taps OK. Each edit is checked by polling the locally stored user
 * profile; tests that end on a server reply also wait for the screen's view-model value, so no
 * answer lands during a later test.
 */
package com.galdevo.dreamschat.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Jobs 91-100: my profile and my dream, edited from the profile screen.
 */
@RunWith(DreamsChatTestRunner.class)
public class ProfileJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    /**
     * Asserts the intent targets the expected activity and builds it with that intent, so the
     * extras the caller put in reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static UserProfile me() {
        // The locally held profile, which the screens update after each server reply.
        return ProfileManger.get().getUserProfile();
    }

    /** Types into the write-content dialog and confirms it. */
    private static void write(FragmentActivity activity, String text) {
        // Lets the pending fragment transaction run so the dialog exists; the first fragment is
        // taken to be it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ((EditText) dialog.findViewById(R.id.et_idea)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Sets the shown picker's wheels and confirms it. */
    private static void pick(int... values) {
        // Works on the newest dialog's whole view tree, as the picker's wheels and OK button are
        // found by type and text rather than by id.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        collect(root, views);
        int wheel = 0;
        for (View v : views) {
            // Values go to the wheels in tree order; extra wheels keep their values and extra
            // values are ignored.
            if (v instanceof NumberPicker && wheel < values.length) {
                ((NumberPicker) v).setValue(values[wheel++]);
            }
        }
        for (View v : views) {
            // Taps every text view whose text equals the platform's OK string.
            if (v instanceof TextView && v.getContext().getString(android.R.string.ok).equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    private static boolean wheelsFilled() {
        ArrayList<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (View v : views) {
            // A disabled wheel counts as not filled, so the place picker is used only once every
            // wheel is enabled.
            if (v instanceof NumberPicker && !v.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    private static void collect(View v, ArrayList<View> into) {
        // Pre-order: a parent is added before its children, so the wheel order in pick follows the
        // layout.
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** 91, 93-96: view the profile; edit nickname (empty is refused), sex, signature and place. */
    @Test
    public void viewAndEditProfile() throws Exception {
        SignedIn.as("13913000021");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The id shows the phone number with its middle four digits masked: 13913000021 becomes
        // 139****0021; the default nickname ends with the last four digits.
        assertEquals("139****0021", ((TextView) profile.findViewById(R.id.tv_id)).getText().toString());
        assertEquals("梦友0021", ((TextView) profile.findViewById(R.id.tv_nick)).getText().toString());

        profile.findViewById(R.id.fl_nick).performClick();
        EditNickActivity nick = next(profile, EditNickActivity.class);
        // Saving with the nickname field still empty must be refused with a toast and leave the
        // screen open.
        nick.findViewById(R.id.tv_save).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.et_nick)).setText("追梦人");
        nick.findViewById(R.id.tv_save).performClick();
        Wait.until("nickname", nick::isFinishing);
        assertEquals("追梦人", me().nickName);

        profile.findViewById(R.id.fl_sex).performClick();
        // Wheel value 1 is expected to store sex 2.
        pick(1);
        Wait.until("sex", () -> me().sex == 2);

        profile.findViewById(R.id.fl_label).performClick();
        write(profile, "天天向上");
        Wait.until("signature", () -> "天天向上".equals(me().sign));

        // Taps the place row again on each poll until a picker appears whose wheels are all
        // enabled, as the places load after the screen opens.
        Wait.until("places", () -> {
            profile.findViewById(R.id.fl_place).performClick();
            return wheelsFilled();
        });
        pick(0, 0, 0);
        // the screen takes the answer after the profile is stored; the test ends once it has, so nothing lands in a later test
        Wait.until("place", () -> me().districtId != 0 && BaseProfileViewModel.bind(profile).updateProfileEvent().getValue().data.districtId != 0);
    }


    /** 92: a picked photo becomes the avatar on the server. */
    @Test
    public void changeAvatar() throws Exception {
        SignedIn.as("13913000022");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Tapping the avatar must start a picker for a result; its intent is reused to deliver the
        // answer.
        profile.findViewById(R.id.cv_icon).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        // A real 40×40 PNG in the cache dir, so the upload has a file to read.
        File photo = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result carries the path list under the extra key the screen reads, as a picker would
        // return it.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", picked));
        // A value starting with http shows the server stored the upload and sent back its address.
        Wait.until("avatar", () -> me().userIcon != null && me().userIcon.startsWith("http"));
        Wait.until("the screen's avatar", () -> BaseProfileViewModel.bind(profile).updateProfileEvent().getValue() != null);
    }

    /** 97, 99, 100: the dream idea, its place and how long it is held, from the profile. */
    @Test
    public void editDream() throws Exception {
        JsonObject signedUp = BackendCalls.signUp("13913000023");
        // The dream is added on the server before signing in, so the profile loaded at sign-in
        // already holds it.
        BackendCalls.post("dream/addDream.do", "userId", signedUp.get("userId").getAsString(),
                "dreamType", "1", "idea", "开一家书店");
        SignedIn.as("13913000023");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.fl_dream).performClick();
        EditDreamActivity dream = next(profile, EditDreamActivity.class);
        assertEquals("开一家书店", ((TextView) dream.findViewById(R.id.tv_dream)).getText().toString());

        dream.findViewById(R.id.fl_dream).performClick();
        // each edit waits for its answer, as a person does: overlapping answers may land out of order
        write(dream, "开一家咖啡馆");
        Wait.until("idea", () -> "开一家咖啡馆".equals(me().dreamList.get(0).idea));
        dream.findViewById(R.id.fl_dream_time).performClick();
        // Wheel value 4 is expected to store a duration of 5.
        pick(4);
        Wait.until("duration", () -> me().dreamList.get(0).duration == 5);
        Wait.until("places", () -> {
            dream.findViewById(R.id.fl_dream_place).performClick();
            return wheelsFilled();
        });
        pick(0, 0, 0);
        // All three edits are checked together, since a later reply could overwrite an earlier
        // field; the view model's result must also be in.
        Wait.until("dream", () -> {
            DreamProfile d = me().dreamList.get(0);
            return d.duration == 5 && d.districtId != 0 && "开一家咖啡馆".equals(d.idea)
                    && BaseProfileViewModel.bind(dream).modifyDreamProfileResult().getValue().data.districtId != 0;
        });
    }

    /** 98: one detail industry is chosen and handed back with its parent. */
    @Test
    public void chooseIndustry() throws Exception {
        SignedIn.as("13913000024");
        IndustryActivity industry = Robolectric.buildActivity(IndustryActivity.class).setup().get();
        RecyclerView list = industry.findViewById(R.id.rv_industry);
        Wait.until("industries", () -> list.getAdapter().getItemCount() > 0);
        // Lays the list out by hand so it has child views to click, and again before the second
        // click.
        layout(list);
        list.getChildAt(0).performClick();
        layout(list);
        list.getChildAt(1).performClick();
        industry.findViewById(R.id.tv_finished).performClick();
        Intent result = shadowOf(industry).getResultIntent();
        Industry parent = result.getParcelableExtra(IndustryActivity.KEY_PARENT_INDUSTRY_ID);
        ArrayList<Industry> children = result.getParcelableArrayListExtra(IndustryActivity.KEY_CHILDREN_INDUSTRY_ID);
        // Exactly one detail industry comes back, and it belongs to the parent handed back with
        // it.
        assertEquals(1, children.size());
        assertEquals(parent.typeId, children.get(0).parentId);
    }

    private static void layout(RecyclerView list) {
        // An unspecified measure, then a 1080×1920 frame, so the list binds rows without a window.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
