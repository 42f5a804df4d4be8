package com.galdevo.dreamschat.utils;

import android.annotation.SuppressLint;
import android.app.Application;

/**
 * Holds the application for the utils that need a Context. DreamsChat calls init in onCreate.
 */
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
