package com.galdevo.dreamschat.utils.image;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class GalleryUtils {

    private GalleryUtils() {
    }

    /**
     * A file Uri for the file, null for none.
     */
    public static Uri getUriFromFile(Context context, File file) {
        return file == null ? null : Uri.fromFile(file);
    }
}
