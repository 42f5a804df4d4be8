/*
 * Wraps the file path of one MediaStore image, read from the DATA column of a cursor row, and
 * turns it into a file Uri.
 */
package com.galdevo.dreamschat.imagepicker.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * One image row of MediaStore.
 */
public class Photo {
    private final String filePath;

    public Photo(String filePath) {
        this.filePath = filePath;
    }

    public static Photo valueOf(Cursor cursor) {
        // The cursor must sit on a row that has a DATA column, as PhotoController's projection
        // does.
        return new Photo(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(filePath));
    }
}
