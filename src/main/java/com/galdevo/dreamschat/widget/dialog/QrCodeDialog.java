/*
 * Shows a card for the profile held by ProfileManger: nickname, a region line, avatar, a sex icon
 * and a QR code built from the profile's hxUserName. Inflation goes through getContentViewResId
 * and the onCreateView(View) hook, which binds the view fields. onViewCreated then reads the
 * profile and fills those views. The QR bitmap is encoded on a computation thread and set on the
 * main thread. onResume sizes the window, and the static show reuses any instance already
 * registered under TAG.
 */
package com.galdevo.dreamschat.widget.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.common.BaseDialog;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QrCodeDialog extends BaseDialog {

    private static final String TAG = "QrCodeDialog";
    /**
     * Receives the encoded QR bitmap; its measured width also sets the size passed to the encoder.
     */
    SimpleDraweeView sdv_qr_code;
    private SimpleDraweeView sdv_icon;
    private TextView tv_name;
    private TextView tv_address;
    private ImageView iv_sex;




    /**
     * Inflates the layout named by getContentViewResId, then binds the view fields through the
     * hook, so they are set before onViewCreated reads them.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(view);
        return view;
    }

    @Override
    protected void onCreateView(View view) {
        sdv_icon = view.findViewById(R.id.sdv_icon);
        tv_name = view.findViewById(R.id.tv_name);
        tv_address = view.findViewById(R.id.tv_address);
        iv_sex = view.findViewById(R.id.iv_sex);
        sdv_qr_code = view.findViewById(R.id.sdv_qr_code);
    }

    /**
     * Needs a non-null profile, because initViewState reads its fields directly.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        UserProfile userProfile = ProfileManger.get().getUserProfile();
        initViewState(userProfile);
    }

    /**
     * Returns early when there is no dialog or no window. Otherwise it clears the window
     * background so the layout's own background shows, and sets the width to the screen width
     * minus a 20dp margin on each side (the shift doubles it). For example, a 1080px screen with
     * dp2px(20) = 60 gives 1080 - 120 = 960px.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null) {
            return;
        }

        if (getDialog().getWindow() == null) {
            return;
        }

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(UIUtils.getScreenWidth() - (UIUtils.dp2px(20) << 1), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Joins the non-empty province, city and district names, with a space after the first two.
     * Province "A", city "B" and district "C" give "A B C". With an empty district it gives "A B "
     * with a trailing space, and with all three empty the line is blank.
     */
    private void initViewState(UserProfile userProfile) {
        tv_name.setText(userProfile.nickName);
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.isNotEmpty(userProfile.provinceName)) {
            stringBuilder.append(userProfile.provinceName);
            stringBuilder.append(" ");
        }
        if (TextUtils.isNotEmpty(userProfile.cityName)) {
            stringBuilder.append(userProfile.cityName);
            stringBuilder.append(" ");
        }
        if (TextUtils.isNotEmpty(userProfile.districtName)) {
            stringBuilder.append(userProfile.districtName);
        }
        tv_address.setText(stringBuilder.toString());
        /*--------------------二维码-------------------------*/
        // Encoding waits for a layout pass because the bitmap size comes from
        // sdv_qr_code.getWidth(), which is 0 until the view has been measured.
        sdv_qr_code.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The encoded text is hxUserName followed by a fixed suffix. It is encoded off the
            // main thread at the view's current width, and the bitmap is delivered back on the
            // main thread, where setImageBitmap has to run.
            Observable
                    .just(String.format("%1$s-U-mengshu",userProfile.hxUserName))
                    .subscribeOn(Schedulers.computation())
                    .map((@NonNull String s) -> QRCodeEncoder.syncEncodeQRCode(s, sdv_qr_code.getWidth()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<Bitmap>() {
                        @Override
                        public void onNext(Bitmap bitmap) {
                            sdv_qr_code.setImageBitmap(bitmap);
                        }
                    });
        });
        /*--------------------头像-------------------------*/
        FrescoLoader.load(userProfile.userIcon, sdv_icon);
        // A sex value of 1 selects the man icon. Any other value, including 0, selects the woman
        // icon.
        iv_sex.setImageResource(userProfile.sex == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_woman);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.dialog_qr_code;
    }

    /**
     * The arguments bundle is empty; the dialog takes all its data from ProfileManger once it is
     * shown.
     */
    public static QrCodeDialog newInstance() {

        Bundle args = new Bundle();

        QrCodeDialog fragment = new QrCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses a fragment already registered under TAG if it is of this type, and otherwise creates
     * a new one. It shows the dialog only when the activity is not finishing and the instance is
     * not already added, which stops a second copy from stacking. The instance is returned whether
     * or not it was shown.
     */
    public static QrCodeDialog show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment targetFragment = fragmentManager.findFragmentByTag(TAG);
        QrCodeDialog targetDialog = null;
        if (targetFragment instanceof QrCodeDialog) {
            targetDialog = (QrCodeDialog) targetFragment;
        } else {
            targetDialog = newInstance();
        }

        if (!activity.isFinishing()) {
            if (targetDialog != null && !targetDialog.isAdded()) {
                targetDialog.show(fragmentManager, TAG);
            }
        }

        return targetDialog;
    }

}
