/*
 * Interface through which the picker creates image views and loads a Uri into them, so the image
 * library can be swapped.
 */
package com.galdevo.dreamschat.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void bindImage(ImageView imageView, Uri imageUri,int width,int height);

    void bindImage(ImageView imageView, Uri imageUri);

    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);
}
