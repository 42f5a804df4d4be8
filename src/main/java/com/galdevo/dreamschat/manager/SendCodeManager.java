/*
 * Runs one shared 60-second countdown that ticks every second for a resend-code control, and fans
 * each tick out to registered observers. The timer callbacks set time (milliseconds left) and
 * onCount before notifying anyone. registerTimer replays the current state at once, so a screen
 * opened mid-count shows the right seconds. Observers stay in the set, and keep receiving ticks,
 * until unRegisterTimer removes them.
 */
package com.galdevo.dreamschat.manager;

import android.os.CountDownTimer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SendCodeManager {

    private static volatile SendCodeManager sendCodeManager;

    private long  time    = 0;
    private Set<SendCodeObserve> sendCodeObserves = new HashSet<>();
    private        boolean         onCount                   = false;

    private static final int COUNT_DOWN_DURATION = 60;

    /**
     * One instance is reused for every count. onCount only turns true at the first onTick, so
     * isOnCount may read false just after startTimer.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(COUNT_DOWN_DURATION), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            time = millisUntilFinished;
            onCount = true;
            notifyTimeChanged(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            time = 0;
            onCount = false;
            notifyTimeFinished();
        }
    };

    private SendCodeManager() {
    }

    public static SendCodeManager getInstance() {
        if (sendCodeManager == null) {
            synchronized (SendCodeManager.class) {
                if (sendCodeManager == null) {
                    sendCodeManager = new SendCodeManager();
                }
            }
        }
        return sendCodeManager;
    }

    public boolean isOnCount() {
        return onCount;
    }

    private void notifyTimeChanged(long millis) {
        for (SendCodeObserve item : sendCodeObserves) {
            // Whole seconds are reported with truncation. Example: 59,800 ms left is reported as
            // 59.
            item.onTime(millis / 1000);
        }
    }

    private void notifyTimeFinished() {
        for (SendCodeObserve item : sendCodeObserves) {
            item.onFinish();
        }
    }

    public void registerTimer(SendCodeObserve sendCodeObserve) {
        sendCodeObserves.add(sendCodeObserve);
        // A time of 0 means no count is running, so a new observer gets onFinish straight away.
        if (time != 0) {
            sendCodeObserve.onTime(time / 1000);
        } else {
            sendCodeObserve.onFinish();
        }
    }

    public void unRegisterTimer(SendCodeObserve sendCodeObserve) {
        sendCodeObserves.remove(sendCodeObserve);
    }

    public void startTimer() {
        countDownTimer.start();
    }

    public void cancel() {
        // Ends the count as onFinish does, and tells the observers.
        time = 0;
        onCount = false;
        countDownTimer.cancel();
        notifyTimeFinished();
    }

    public interface SendCodeObserve {
        void onTime(long time);

        void onFinish();
    }
}
