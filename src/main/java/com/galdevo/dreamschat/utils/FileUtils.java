/*
 * Maps path strings to File objects and checks that they exist, with an empty or null path
 * counting as no file.
 */
package com.galdevo.dreamschat.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * null for an empty path.
     */
    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    public static boolean isFileExists(String path) {
        File file = getFileByPath(path);
        return file != null && file.exists();
    }
}
