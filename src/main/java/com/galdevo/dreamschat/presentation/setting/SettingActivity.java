/*
 * Shows the settings menu: it opens sub-screens, clears the image cache and signs the user out
 * after confirmation. onClick routes taps; sign-out and loading feedback come back through the
 * SignInUpViewModel's LiveData. A non-null loading message shows a dialog and null dismisses it. A
 * successful sign-out clears the profile and session, deletes the stored applies on an IO thread
 * and opens MainActivity.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivitySettingBinding;
import com.galdevo.dreamschat.db.DreamsChatDbHelper;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.login.viewmodel.SignInUpViewModel;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * SettingActivity  设置界面
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    private SignInUpViewModel viewModel;
    private ActivitySettingBinding binding;
    private LoadingDialog loadingDialog;

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = SignInUpViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListener();
        observeState();
    }

    private void observeState() {
        // A null value means hide and any other value is the message to show; each message builds
        // a new dialog and replaces the reference, so only the latest dialog can be dismissed
        // here.
        viewModel.getLoading().observe(this, s -> {
            if (s == null) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                return;
            }

            loadingDialog = DialogFactory.showLoading(mActivity, s);
        });

        viewModel.signOutAction().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                // Profile and session are cleared before navigating, so the MainActivity opened
                // below doesn't see the signed-out user's state.
                ProfileManger.get().clear();
                SessionManager.get().clear();

                // The delete runs on the io scheduler, away from the main thread; its count goes
                // to an empty SimpleObserver, and MainActivity.start does not wait for it to
                // finish.
                Observable.just("")
                        .subscribeOn(Schedulers.io())
                        .map(s -> DreamsChatDbHelper.deleteAllApplies())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Integer>() {
                        });
                MainActivity.start(mActivity, true);
            }
        });
    }

    private void bindListener() {
        binding.tvExit.setOnClickListener(this);
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.tvAccountSafe.setOnClickListener(this);
        binding.tvMessageSetting.setOnClickListener(this);
        binding.tvConceal.setOnClickListener(this);
        binding.tvClearCache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // Sign-out is requested only after the user confirms; the outcome arrives in the
                // signOutAction observer.
                MessageDialog.show(this)
                        .setHasTitle(false)
                        .setContentMessage("确定退出吗?")
                        .onConfirm(() -> viewModel.signOut());
                break;
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_account_safe:
                AccountSaleActivity.start(this);
                break;
            case R.id.tv_message_setting:
                MessageSettingActivity.start(this);
                break;
            case R.id.tv_conceal:
                ConcealSettingActivity.start(this);
                break;
            case R.id.tv_clear_cache:
                MessageDialog.show(mActivity)
                        .setContentMessage("确定清除缓存吗？")
                        .onConfirm(() -> {
                            // Only Fresco's image caches are cleared; the loading message then
                            // stays for a fixed 1000 ms, set by a delayed post on the view, and is
                            // not tied to how long the clear takes.
                            Fresco.getImagePipeline().clearCaches();
                            viewModel.showLoading("清除中");
                            binding.tvClearCache.postDelayed(() -> {
                                // Hides the loading dialog before the success toast appears.
                                viewModel.dismiss();
                                ToastUtils.showShort("清除成功");
                            }, 1000);
                        });
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_setting;
    }
}
