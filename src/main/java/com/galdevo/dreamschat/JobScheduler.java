package com.galdevo.dreamschat;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs off the main thread one after another (serialJob), and hands results back to the main
 * thread (uiJob).
 */
public class JobScheduler {

    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dc-serial-job");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private JobScheduler() {
    }

    public static JobScheduler get() {
        return Holder.INSTANCE;
    }

    public void serialJob(Runnable job) {
        serialExecutor.execute(job);
    }

    public void uiJob(Runnable job) {
        uiHandler.post(job);
    }

    private static class Holder {
        private static final JobScheduler INSTANCE = new JobScheduler();
    }
}
