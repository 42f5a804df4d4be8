package com.galdevo.dreamschat.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.presentation.activity.SplashActivity;
import com.galdevo.dreamschat.presentation.profile.EditProfileActivity;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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

    @Before
    public void setUp() {
        BackendCalls.useBackend();
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true);
    }

    @Test
    public void guideStartsTheLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pages = splash.findViewById(R.id.vp_content);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodeRegistersAndOpensTheBasicProfile() {
        String mobile = "13910000011";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.ctv_verification_code).performClick();
        Wait.until("the code", () -> "验证码获取成功".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) login.findViewById(R.id.et_code)).setText(Backend.get().smsCode(mobile));
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(EditProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementOpensTheRegisterProtocol() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent protocol = shadowOf(login).getNextStartedActivity();
        assertEquals(17, protocol.getIntExtra("KEY_USER_PROTOCOL_TYPE", 0));
        Robolectric.buildActivity(ProtocolActivity.class, protocol).setup();
    }

    @Test
    public void badNumberAndRefusedCodeStayOnLogin() {
        String mobile = "13910000012";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText("12345");
        login.findViewById(R.id.ctv_verification_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.ctv_verification_code).performClick();
        Wait.until("the code", () -> Backend.get().smsCode(mobile) != null);
        String wrong = Backend.get().smsCode(mobile).equals("000000") ? "111111" : "000000";
        ((TextView) login.findViewById(R.id.et_code)).setText(wrong);
        ShadowToast.reset();
        login.findViewById(R.id.bt_login).performClick();
        Wait.until("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
