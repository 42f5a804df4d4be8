/*
 * Exercises the splash and login flow under Robolectric against the test backend. It covers the
 * three-page first-run guide and its permission request, SMS login that registers a new number and
 * opens the basic profile editor, and the user agreement page. It also covers refused numbers and
 * codes, password login after a logout, and filling in the basic profile until the main tabs open.
 * Each test builds the activity it needs, acts through its views and checks the next started
 * intent, the toasts or the stored session and profile. The IM client is logged out after each
 * test so that one test's session does not carry into the next.
 */
package com.galdevo.dreamschat.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.activity.SplashActivity;
import com.galdevo.dreamschat.presentation.profile.EditProfileActivity;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest;
import com.galdevo.dreamschat.widget.dialog.WriteContentDialog;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start and login jobs: the first-run guide, the SMS code and the registration by SMS login,
 * the user agreement, and the refused inputs.
 */
@RunWith(DreamsChatTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @After
    public void tearDown() {
        // Logging out after each test keeps the sign-ins made here from leaking into later tests.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void guideStartsTheLogin() {
        // With the permissions already granted, the splash screen asks for nothing and goes on to
        // the guide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The guide appears only after a one-second delay, the same delay the next test measures
        // as 900 ms plus 100 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pages = splash.findViewById(R.id.vp_content);
        assertEquals(3, pages.getAdapter().getCount());
        // The start button is reached on the last page, index 2 of the three.
        pages.setCurrentItem(2);
        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** 2: a denial asks again (after the rationale); a permanent denial goes on after 1 s. */
    @Test
    public void deniedPermissionsAskAgainOrGoOnAfterASecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        // 289 is the request code the splash screen uses; the second request is expected to use it
        // too.
        assertEquals(289, first.requestCode);
        int[] denied = new int[first.requestedPermissions.length];
        // Every requested permission is refused in the simulated answer.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        for (String permission : first.requestedPermissions) {
            // With the rationale flag set, the denial counts as one that may be asked again, so
            // the rationale dialog is shown.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        splash.onRequestPermissionsResult(289, first.requestedPermissions, denied);
        // Accepting the rationale dialog makes the screen request the permissions a second time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest again = shadowOf(splash).getLastRequestedPermission();
        // The second request is a new request object but uses the same request code.
        assertTrue(again != first && again.requestCode == 289);

        for (String permission : first.requestedPermissions) {
            // With the rationale flag cleared, the same denial counts as permanent.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        splash.onRequestPermissionsResult(289, again.requestedPermissions, denied);
        // At 900 ms the guide is not yet shown; after another 100 ms, one second in total, its
        // three-page pager is present.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(splash.findViewById(R.id.vp_content));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, ((ViewPager) splash.findViewById(R.id.vp_content)).getAdapter().getCount());
        // A permanent denial makes no third request: the last recorded request is still the second
        // one.
        assertTrue(again == shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void smsCodeRegistersAndOpensTheBasicProfile() {
        String mobile = "13910000011";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.ctv_verification_code).performClick();
        // Polled because the code request is answered asynchronously; the toast text is the
        // code-sent success message.
        Wait.until("the code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.et_code)).setText(Backend.get().smsCode(mobile));
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        // A number not registered before is signed up by this login and goes on to the basic
        // profile editor.
        assertEquals(EditProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementOpensTheRegisterProtocol() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent protocol = shadowOf(login).getNextStartedActivity();
        // The agreement link is expected to pass 17 as KEY_USER_PROTOCOL_TYPE, and the protocol
        // screen is then started with that same intent.
        assertEquals(17, protocol.getIntExtra("KEY_USER_PROTOCOL_TYPE", 0));
        ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, protocol).setup().get();
        // The screen's WebView wrapper returns the platform WebView from getView(), whose shadow
        // records the last URL loaded.
        String url = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv_wev)).getView()).getLastLoadedUrl();
        // The android_asset prefix is stripped to turn the URL into an asset path, and the page's
        // title is checked in the file itself.
        try (java.io.InputStream asset = page.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new String(com.google.common.io.ByteStreams.toByteArray(asset), "UTF-8").contains("<title>用户协议</title>"));
        }
    }

    @Test
    public void badNumberAndRefusedCodeStayOnLogin() {
        String mobile = "13910000012";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("12345");
        login.findViewById(R.id.ctv_verification_code).performClick();
        // A five-digit number is refused at once with a toast, so no wait is needed here.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.ctv_verification_code).performClick();
        Wait.until("the code", () -> Backend.get().smsCode(mobile) != null);
        // The wrong code is chosen to differ from the real one: if the issued code is 000000 then
        // 111111 is typed, otherwise 000000.
        String wrong = Backend.get().smsCode(mobile).equals("000000") ? "111111" : "000000";
        ((TextView) login.findViewById(R.id.et_code)).setText(wrong);
        // Clearing the toasts makes the wait below see only the answer to this login attempt.
        ShadowToast.reset();
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // A refused code starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 6: after a logout the phone is prefilled; the password mode logs in with the password. */
    @Test
    public void passwordLoginFromThePrefilledPhone() throws Exception {
        String mobile = "13910000013";
        int userId = SignedIn.as(mobile).userId;
        // Sets a password for this number directly on the backend, so the password mode below has
        // one to check.
        BackendCalls.post("user/changePassword.do", "mobile", mobile, "newPassword", "e14fcd72fc01736928c70c08a0328de5");
        ProfileManger.get().clear();
        EMClient.getInstance().logout(true);
        // The profile, the IM session and the logged-in flag are cleared to put the app in a
        // logged-out state while the last phone number stays stored for prefilling.
        SPUtils.getInstance().put("KEY_IS_LOGGED", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(mobile, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        // Switches the login screen from code mode to password mode.
        login.findViewById(R.id.tv_login_mode).performClick();
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The session belongs to the user id first signed in with this number, so the same account
        // was used.
        assertEquals(userId, SessionManager.get().getUserId());
    }

    /** 8: avatar (the compressed file is uploaded), birthday, dream place and idea, then the main tabs. */
    @Test
    public void basicProfileOpensTheMainTabs() throws Exception {
        SignedIn.as("13910000014");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // The chosen sex (man at first) shows its mark.
        assertEquals(View.VISIBLE, ((ViewGroup) edit.findViewById(R.id.fl_man)).getChildAt(1).getVisibility());
        edit.findViewById(R.id.bt_finished).performClick();
        // Finishing is refused until an avatar has been uploaded.
        assertEquals("请先上传头像", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.fl_man).performClick();
        // Each edit's answer is awaited before the next, as a person would: answers landing out of order overwrite the stored profile.
        Wait.until("the sex", () -> ProfileManger.get().getUserProfile().sex == 1);
        File photo = new File(edit.getCacheDir(), "me.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A PNG goes in, and the check below expects the stored icon URL to end in .jpg.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity started last is taken as the picture picker and answered with the photo's
        // path under EXTRA_RESULT_SELECTION.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_RESULT_SELECTION", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Wait.until("the avatar", () -> ProfileManger.get().getUserProfile().userIcon != null
                && ProfileManger.get().getUserProfile().userIcon.endsWith(".jpg"));
        edit.findViewById(R.id.fl_birth).performClick();
        confirmPicker();
        // The district list is loaded asynchronously; waiting for the private mDistricts field to
        // fill ensures the dream-place picker has its list.
        Wait.until("the districts", () -> !((List<?>) ReflectionHelpers.getField(edit, "mDistricts")).isEmpty());
        edit.findViewById(R.id.fl_dream_place).performClick();
        confirmPicker();
        edit.findViewById(R.id.fl_belief).performClick();
        ((EditText) DreamCircleJobsTest.dialogView(edit, WriteContentDialog.class, R.id.et_idea)).setText("bake bread");
        DreamCircleJobsTest.dialogView(edit, WriteContentDialog.class, R.id.tv_confirm).performClick();
        edit.findViewById(R.id.bt_finished).performClick();
        Wait.until("the main tabs", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Opening the main tabs also finishes the profile editor, so it cannot be returned to.
        assertTrue(edit.isFinishing());
    }

    /** Clicks the OK button of the picker dialog that is showing. */
    private static void confirmPicker() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The OK button is found by the platform's own OK text because its view id is not used
        // here.
        click(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok));
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals text exactly and returns
     * that view's performClick result. A false result does not stop the search, which goes on to
     * the remaining views. If no view matches, it returns false.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves are only
        // checked by the text test above.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
