/*
 * Turns a Uri into a filesystem path: file Uris and Uris without a scheme give their own path, and
 * any other Uri is looked up in the content resolver's data column.
 */
package com.galdevo.dreamschat.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUriUtils {

    private FileUriUtils() {
    }

    /**
     * The file path of a file or media content Uri (such as a picked video); null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        // A Uri with no scheme is taken as a bare path, so "/sdcard/a.mp4" gives itself back.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // The index is -1 when the provider has no data column, and moveToFirst is false on an
            // empty result; both leave path null.
            if (cursor.moveToFirst() && index > -1) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }
}
