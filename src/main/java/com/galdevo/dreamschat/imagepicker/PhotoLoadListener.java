/*
 * Callback that receives the loaded photo Uris or a load error.
 */
package com.galdevo.dreamschat.imagepicker;

import android.net.Uri;

import java.util.ArrayList;

public interface PhotoLoadListener {
    void onLoadComplete(ArrayList<Uri> photos);

    void onLoadError();
}
