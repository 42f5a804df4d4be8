package com.galdevo.dreamschat;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.presentation.login.service.SignInOrUpService;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * For tests of screens behind the login: a user signed in the way the login screen does it, through
 * the app's own sign-in service (SMS code, then login or register), session store and IM login,
 * against the backend stand-in.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static UserProfile as(String mobile) throws InterruptedException {
        Backend.get();
        SignInOrUpService service = RetrofitClient.get().create(SignInOrUpService.class);
        service.smsCode(mobile).blockingFirst();
        BaseEntry<UserProfile> entry = service.signInOrUp(mobile, Backend.get().smsCode(mobile)).blockingFirst();
        if (!entry.isSuccess()) {
            throw new IllegalStateException(entry.errorMessage);
        }
        SessionManager.get().storeSession(entry.result);
        CountDownLatch done = new CountDownLatch(1);
        String[] error = {null};
        EMClient.getInstance().login(entry.result.hxUserName, entry.result.hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onError(int code, String message) {
                error[0] = message;
                done.countDown();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        if (!done.await(10, TimeUnit.SECONDS) || error[0] != null) {
            throw new IllegalStateException("IM login: " + error[0]);
        }
        return entry.result;
    }
}
