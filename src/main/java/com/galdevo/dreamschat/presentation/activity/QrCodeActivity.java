/*
 * Shows a group's card from three intent extras that start sets: the name, the avatar addresses
 * and the QR code. The avatars become small image views added to a flex container, up to four of
 * them. The code is either loaded as a picture, or encoded to a bitmap on a background thread and
 * then shown on the main thread.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityQrCodeBinding;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A group's QR card: the group name, up to four member avatars and the group's QR code. A code
 * given as a picture's address is loaded; any other code is the payload, encoded here.
 */
public class QrCodeActivity extends BaseActivity {

    /**
     * These extra keys are used only by start, which writes them, and by onCreate, which reads
     * them.
     */
    private static final String KEY_QR_CODE = "KEY_QR_CODE";
    private static final String KEY_ICONS = "KEY_ICONS";
    private static final String KEY_NAME = "KEY_NAME";

    private ActivityQrCodeBinding mBinding;

    public static void start(Activity activity, String qrCode, ArrayList<String> icons, String groupName) {
        activity.startActivity(new Intent(activity, QrCodeActivity.class)
                .putExtra(KEY_QR_CODE, qrCode)
                .putStringArrayListExtra(KEY_ICONS, icons)
                .putExtra(KEY_NAME, groupName));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar acts as the back button.
        mBinding.tvTitleWithBack.setOnClickListener(v -> finish());
        mBinding.tvName.setText(getIntent().getStringExtra(KEY_NAME));
        ArrayList<String> icons = getIntent().getStringArrayListExtra(KEY_ICONS);
        // The single icon view stays hidden, and the avatars go into flIcons instead.
        mBinding.sdvIcon.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(icons)) {
            // dp_24 is resolved to pixels and truncated, for example 72 at density 3, and is used
            // as both the width and the height of each avatar.
            int size = (int) getResources().getDimension(R.dimen.dp_24);
            // Stops at the fourth avatar even when more addresses are given; a null or empty list
            // adds none.
            for (int i = 0; i < icons.size() && i < 4; i++) {
                SimpleDraweeView icon = new SimpleDraweeView(this);
                icon.setLayoutParams(new FlexboxLayout.LayoutParams(size, size));
                FrescoLoader.load(icons.get(i), icon);
                mBinding.flIcons.addView(icon);
            }
        }
        String qrCode = getIntent().getStringExtra(KEY_QR_CODE);
        // With no code, the card shows only the name and the avatars.
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        // The "http" prefix also matches "https" addresses.
        if (qrCode.startsWith("http")) {
            FrescoLoader.load(qrCode, mBinding.sdvQrCode);
            return;
        }
        // 200 dp in pixels, for example 600 at density 3; the square code is encoded at this size.
        int width = (int) (200 * getResources().getDisplayMetrics().density);
        // Encoding runs on the computation scheduler so it stays off the main thread, and the
        // bitmap is set back on the main thread. A failure only reaches SimpleObserver's printed
        // stack trace, which leaves the code area empty.
        Observable.just(qrCode)
                .subscribeOn(Schedulers.computation())
                .map(s -> QRCodeEncoder.syncEncodeQRCode(s, width))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        mBinding.sdvQrCode.setImageBitmap(bitmap);
                    }
                });
    }
}
