package com.galdevo.dreamschat.imagepicker.widget.subsamplingview;

import android.net.Uri;

/**
 * The image a SubsamplingScaleImageView shows.
 */
public final class ImageSource {
    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    /**
     * A Uri string, or a plain file path.
     */
    public static ImageSource uri(String uri) {
        if (!uri.contains("://")) {
            uri = Uri.fromFile(new java.io.File(uri)).toString();
        }
        return new ImageSource(Uri.parse(uri));
    }

    public Uri getUri() {
        return uri;
    }
}
