/*
 * Lets the user pick an image, feeds its pixels to zxing and decides from the decoded text where
 * to go. A tap on the scan frame starts the picker, and onActivityResult checks the reply. decode
 * turns the image into text, or null when nothing can be read. Only text that carries the
 * user-card suffix leads on to a profile; anything else gives a toast.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityScanBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

/**
 * Scans a QR code. The camera is a device feature: here the scan frame takes a picture of the code
 * (tap it to pick one) and decodes it with zxing. A user's card ("<hx>-U-mengshu", see QrCodeDialog)
 * opens that user's profile, where they can be added.
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request code that onActivityResult matches to recognise the picker's reply.
     */
    private static final int CODE_PICK_PICTURE = 0x101;
    private static final String USER_CARD_SUFFIX = "-U-mengshu";

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ScanActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void bindContentViewRes() {
        // The binding is needed here only to attach the two click listeners, so it is not kept in
        // a field.
        ActivityScanBinding binding = DataBindingUtil.setContentView(this, getContentViewResId());
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.flScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_with_back) {
            finish();
        } else if (v.getId() == R.id.fl_scan) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CODE_PICK_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, replies to other requests and replies with no image address all end
        // here silently, without a toast.
        if (requestCode != CODE_PICK_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decode(data);
        // A null result (nothing decoded) and text without the suffix both fall through to the
        // toast branch.
        if (text != null && text.endsWith(USER_CARD_SUFFIX)) {
            // Strips the suffix to get the IM name; for example, "abc-U-mengshu" gives "abc".
            FriendsProfileActivity.start(this, text.substring(0, text.length() - USER_CARD_SUFFIX.length()));
            finish();
        } else {
            ToastUtils.showShort("未识别到二维码");
        }
    }

    private String decode(Intent data) {
        // try-with-resources closes the stream on every path, including the returns inside the
        // block.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, width * height entries in all, which is the form
            // RGBLuminanceSource takes.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // QRCodeReader throws when it finds no code or cannot read one. The catch below turns
            // that, and any I/O failure, into null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
