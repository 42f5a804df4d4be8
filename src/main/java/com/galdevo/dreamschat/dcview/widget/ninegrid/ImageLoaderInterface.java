/*
 * Pluggable loader that creates image views of type T and fills each one from a url object.
 */
package com.galdevo.dreamschat.dcview.widget.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends ImageView> extends Serializable{

    void displayImage(Context context,Object url,T imageView);

    T createImageView(Context context);
}
