/*
 * Draws one call screen for both kinds of call, chosen by isVideo, which VideoCallActivity
 * overrides. start packs the peer's IM name and the call's direction into the intent. onCreate
 * shows the peer's nickname and then either waits with the answer button or places the call at
 * once. The state line is the only place progress shows: it moves from calling to waiting once the
 * call manager returns, and to in-call when the user answers.
 */
package com.galdevo.dreamschat.presentation.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The voice call screen. A call's media is a device feature: the call carries only its state over
 * the IM call manager. An outgoing call is placed on opening; an incoming one waits for the answer.
 */
public class VoiceCallActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_USERNAME = "KEY_USERNAME";
    private static final String KEY_IS_COMING_CALL = "KEY_IS_COMING_CALL";

    /**
     * Protected so that a subclass can read the peer's IM name.
     */
    protected String username;
    private TextView tvState;

    /**
     * @param newTask set when started from outside an activity, such as the incoming-call receiver
     */
    public static void start(Context context, String username, boolean isComingCall, boolean newTask) {
        start(context, VoiceCallActivity.class, username, isComingCall, newTask);
    }

    /**
     * Package-private so that VideoCallActivity can launch itself with the same extras.
     * FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a context that is
     * not an activity.
     */
    static void start(Context context, Class<?> screen, String username, boolean isComingCall, boolean newTask) {
        Intent intent = new Intent(context, screen)
                .putExtra(KEY_USERNAME, username)
                .putExtra(KEY_IS_COMING_CALL, isComingCall);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_call;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra(KEY_USERNAME);
        boolean isComingCall = getIntent().getBooleanExtra(KEY_IS_COMING_CALL, false);
        // When no stored user info exists, the raw IM name is shown in place of a nickname.
        EaseUser user = EaseUserUtils.getUserInfo(username);
        ((TextView) findViewById(R.id.tv_name)).setText(user != null ? user.getNickname() : username);
        // tvState must be assigned before makeCall, which writes to it straight away.
        tvState = findViewById(R.id.tv_state);
        View answer = findViewById(R.id.tv_answer);
        answer.setOnClickListener(this);
        findViewById(R.id.tv_hang_up).setOnClickListener(this);
        if (isComingCall) {
            tvState.setText(isVideo() ? "邀请你视频通话" : "邀请你语音通话");
        } else {
            // An outgoing call has no use for the answer button.
            answer.setVisibility(View.GONE);
            makeCall();
        }
    }

    /**
     * The single hook that switches both the texts and the kind of call between voice and video.
     */
    protected boolean isVideo() {
        return false;
    }

    private void makeCall() {
        tvState.setText("正在呼叫...");
        // The call manager's request runs on the io scheduler. The callable returns true only
        // because an RxJava 2 callable may not yield null.
        Observable.fromCallable(() -> {
            if (isVideo()) {
                EMClient.getInstance().callManager().makeVideoCall(username);
            } else {
                EMClient.getInstance().callManager().makeVoiceCall(username);
            }
            return true;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean placed) {
                        // Reached only when the request returned without throwing.
                        tvState.setText("等待对方接听...");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the request throws, the screen closes after the toast.
                        ToastUtils.showShort("呼叫失败");
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_answer) {
            // The answer button hides itself and the state line switches to the in-call text.
            v.setVisibility(View.GONE);
            tvState.setText("通话中");
        } else if (v.getId() == R.id.tv_hang_up) {
            // Hang-up closes the screen.
            finish();
        }
    }
}
