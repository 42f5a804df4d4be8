/*
 * Checks password sign-in through SignInUpViewModel and a real ProfileRepository against the test
 * backend. setUp starts the backend, makes main-thread posts run at once, and registers an OkHttp
 * client with the session and URL interceptors for RetrofitClient to use. tearDown logs out of IM
 * and undoes the main-thread change. The test signs a user up and stores a password digest for
 * them through the backend. It then tries a short password, a wrong one and the right one, each on
 * its own view model.
 */
package com.galdevo.dreamschat.presentation.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.InstantMainThread;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.ProfileRepository;
import com.galdevo.dreamschat.net.interceptor.SessionInterceptor;
import com.galdevo.dreamschat.net.interceptor.UrlDoInterceptor;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.OkHttpClient;

/**
 * The password login against the backend and IM stand-ins.
 */
public class SignInUpViewModelTest {


    @Before
    public void setUp() throws Exception {
        Backend.get();
        InstantMainThread.install();
        RetrofitClient.register(new OkHttpClient.Builder()
                .addInterceptor(SessionInterceptor.get())
                .addInterceptor(UrlDoInterceptor.get()));
    }

    @After
    public void tearDown() {
        EMClient.getInstance().logout(true);
        InstantMainThread.uninstall();
    }

    /** The server holds the MD5 of the password (hex); the login sends the MD5 of what is typed. */
    @Test
    public void passwordLoginSendsTheMd5OfThePassword() throws Exception {
        int userId = BackendCalls.signUp("13700000001").get("userId").getAsInt();
        BackendCalls.post("user/changePassword.do", "mobile", "13700000001", "newPassword", "e14fcd72fc01736928c70c08a0328de5");

        SignInUpViewModel tooShort = new SignInUpViewModel(new ProfileRepository());
        // Five characters are refused before any request: the failure is posted while the loading
        // value is never set, which the assert two lines down checks.
        tooShort.signInByPassword("13700000001", "12345");
        assertTrue(tooShort.signInOrUpAction().getValue().isFailure());
        assertNull(tooShort.getLoading().getValue());

        SignInUpViewModel wrong = new SignInUpViewModel(new ProfileRepository());
        wrong.signInByPassword("13700000001", "654321");
        assertTrue(wrong.signInOrUpAction().getValue().isFailure());

        SignInUpViewModel viewModel = new SignInUpViewModel(new ProfileRepository());
        viewModel.signInByPassword("13700000001", "123456");
        Result<UserProfile> result = null;
        // Polls every 100 ms, up to 100 times (about ten seconds), as the successful sign-in
        // completes asynchronously.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(100);
            result = viewModel.signInOrUpAction().getValue();
        }
        assertTrue(String.valueOf(result), result.isSuccess());
        // The signed-in profile must be the user created above, not just any success.
        assertEquals(userId, result.data.userId);
    }
}
