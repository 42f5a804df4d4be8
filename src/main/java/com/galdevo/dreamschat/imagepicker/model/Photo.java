package com.galdevo.dreamschat.imagepicker.model;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * One image row of MediaStore.
 */
public class Photo {
    private final long id;
    private final String filePath;

    public Photo(long id, String filePath) {
        this.id = id;
        this.filePath = filePath;
    }

    public static Photo valueOf(Cursor cursor) {
        return new Photo(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
    }

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    public Uri getUri() {
        return Uri.fromFile(new File(filePath));
    }
}
