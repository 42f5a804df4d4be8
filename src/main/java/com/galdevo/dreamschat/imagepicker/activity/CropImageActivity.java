/*
 * Launched through intentFor, which puts the source and output paths into the intent. onCreate
 * decodes the source scaled toward the screen size and hands the bitmap to the clip layout.
 * onClick serves both buttons but writes a file only for confirm; cancel finishes with no result
 * set, so the caller gets RESULT_CANCELED.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.util.ImageUtils;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;
import com.galdevo.dreamschat.imagepicker.widget.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a square out of the picture at "param_path": the person moves and zooms the picture under
 * the box, and "use" writes the box as JPEG to "param_out_path" and returns that path as
 * "crop_image".
 */
public class CropImageActivity extends BasePickerActivity implements View.OnClickListener {
    public static final String PARAM_PATH = "param_path";
    public static final String PARAM_OUT_PATH = "param_out_path";
    public static final String RESULT_CROP_IMAGE = "crop_image";

    private ClipImageLayout clipImageLayout;

    /**
     * The caller gets the cropped file's path in onActivityResult under requestCode; outPath is
     * only read again when confirm is tapped.
     */
    public static void intentFor(Activity activity, String path, int requestCode, String outPath) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(PARAM_PATH, path);
        intent.putExtra(PARAM_OUT_PATH, outPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clip_image_layout);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        String path = getIntent().getStringExtra(PARAM_PATH);
        // Decoded no larger than needed to fill the screen.
        BitmapFactory.Options options = ImageUtils.decodeBitmapOptions(path);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options,
                SystemUtils.displayMetrics.widthPixels, SystemUtils.displayMetrics.heightPixels);
        // Cleared so that decodeFile returns a bitmap at the chosen sample size, not only the
        // image sizes, whatever the helper left set.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or unreadable file decodes to null; the activity shows an error and closes
        // with no result.
        if (bitmap == null) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        clipImageLayout.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            String outPath = getIntent().getStringExtra(PARAM_OUT_PATH);
            File out = new File(outPath);
            // Creates any missing parent directories so the stream can open; the return value is
            // ignored, and if the directory still does not exist, opening the stream throws and
            // the catch below runs.
            out.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                // Quality 90 of 100; try-with-resources closes the stream whether or not compress
                // succeeds.
                clipImageLayout.clip().compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_SHORT).show();
                // Returns before finish, so the screen stays open and the person can try again.
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(RESULT_CROP_IMAGE, outPath));
        }
        // Reached by cancel and after a successful write; cancel leaves the result at its default,
        // RESULT_CANCELED.
        finish();
    }
}
