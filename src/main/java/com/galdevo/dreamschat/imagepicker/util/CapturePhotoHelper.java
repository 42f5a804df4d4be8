package com.galdevo.dreamschat.imagepicker.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file of the app's pictures folder. The camera gets
 * the file through the picker's FileProvider; the result comes back to the activity under
 * {@link #REQUEST_CODE_CAPTURE}, and {@link #getPhoto()} is the file it wrote.
 */
public class CapturePhotoHelper {
    public static final int REQUEST_CODE_CAPTURE = 1111;

    private final Activity activity;
    private File photo;

    public CapturePhotoHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean hasCamera() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public void capture() {
        File dir = new File(activity.getExternalFilesDir(null), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".imagepicker.fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
    }

    public File getPhoto() {
        return photo;
    }
}
