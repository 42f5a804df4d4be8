/*
 * Submits a withdrawal after making sure the user has a linked Alipay account. Tapping withdraw
 * with a non-empty amount disables the button and requests the user profile. If the profile has an
 * alipayUserId, withdraw is called at once; otherwise a dialog offers to bind the account.
 * Agreeing fetches auth info, and an AuthTask on a background thread turns it into a result
 * string. mHandler parses that string on the main thread and passes user_id and auth_code to
 * bindAliayAuthCode; when that succeeds, withdraw runs. Each failure toasts and re-enables the
 * button, and a successful withdraw closes the screen.
 */
package com.galdevo.dreamschat.presentation.wallet;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alipay.sdk.app.AuthTask;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityWithdrawBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.vip.WalletViewModel;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.dialog.BindAliayDialog;
import com.galdevo.dreamschat.widget.dialog.UnBindWarnDialog;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    private ActivityWithdrawBinding binding;
    private WalletViewModel viewModel;

    /**
     * Message what code that routes the auth result from the background thread to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 1001;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    // The auth result is a "key=value&key=value" string
                    String authResult = (String) msg.obj;
                    String[] resultPairs = authResult.split("&");
                    Map<String, String> resultMap = new HashMap<>();
                    for (int i = 0; i < resultPairs.length; i++) {
                        // The split is at the first = only, so a value that itself contains =
                        // stays whole; a pair with no = is dropped. For example, the pair
                        // auth_code=a=b yields the value a=b.
                        String[] strings = resultPairs[i].split("=", 2);
                        if (strings.length == 2) {
                            resultMap.put(strings[0], strings[1]);
                        }
                    }
                    // A key that is missing from the result is passed on as null.
                    viewModel.bindAliayAuthCode(resultMap.get("user_id"), resultMap.get("auth_code"));
                default:
                    break;
            }
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = WalletViewModel.bind(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListener();
        observeState();
        initData();
        Window window = getWindow();
        window.getAttributes();
        // ADJUST_NOTHING stops the layout from resizing or panning when the keyboard opens over
        // the amount field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Agree requests auth info. Decline shows a warning whose confirm re-enables the withdraw
     * button.
     */
    public void showAuthDialog() {
        BindAliayDialog bindAliayDialog = BindAliayDialog.show(mActivity);
        bindAliayDialog.setMclick(new BindAliayDialog.OnclickListener() {
            @Override
            public void onclick() {
                // Only requests the auth info; the bindAliayResult observer starts the AuthTask
                // when it arrives.
                viewModel.bindAliay();
            }

            @Override
            public void oncancelclick() {
                UnBindWarnDialog unBindWarnDialog = UnBindWarnDialog.show(mActivity);
                unBindWarnDialog.setMclick(new UnBindWarnDialog.OnclickListener() {
                    @Override
                    public void onclick() {
                        binding.btWithdraw.setClickable(true);

                    }
                });
            }
        });
    }

    private void observeState() {
        viewModel.getUserProfile().observe(this, new Observer<Result<UserProfile>>() {
            @Override
            public void onChanged(@Nullable Result<UserProfile> result) {
                if (result.isSuccess()) {
                    if (result.data.alipayUserId != null && !TextUtils.isEmpty(result.data.alipayUserId)) {
                        // The account is already linked, so binding is skipped. The amount is read
                        // from the field now, when the profile arrives, not when the button was
                        // tapped.
                        viewModel.withdraw(binding.etWithdrawMoney.getText().toString());

                    } else {
                        showAuthDialog();
                    }
                } else {
                    Result.toastIfError(result);
                    binding.btWithdraw.setClickable(true);
                }
            }
        });

        viewModel.withResult().observe(this, result -> {
            // Success closes the screen, so the button is not re-enabled.
            if (result.isSuccess()) {
                ToastUtils.showShort("申请成功");
                finish();
            } else {
                Result.toastIfError(result);
                binding.btWithdraw.setClickable(true);
            }
        });

        viewModel.balanceResult().observe(this, result -> {
            if (result == null) {
                return;
            }

            if (result.isSuccess() && result.data != null) {
                // Shows the withdrawable amount by formatting the returned value into the text
                // through its string form.
                binding.tvCanWithdrawMoney.setText(String.format("可提现%1$s元", result.data));
            } else {
                Result.toastIfError(result);
            }
        });

        viewModel.bindAliayAuthResult().observe(this, new Observer<Result<PayQuery>>() {
            @Override
            public void onChanged(@Nullable Result<PayQuery> result) {
                if (result == null) {
                    return;
                }

                if (result.isSuccess() && result.data != null) {
                    // Binding succeeded, so the withdraw the user asked for goes ahead with the
                    // amount now in the field.
                    viewModel.withdraw(binding.etWithdrawMoney.getText().toString());

                } else {
                    Result.toastIfError(result);
                    binding.btWithdraw.setClickable(true);
                }
            }
        });

        viewModel.bindAliayResult().observe(this, new Observer<Result<String>>() {
            @Override
            public void onChanged(@Nullable Result<String> result) {
                if (result == null) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    String authInfo = result.data;
                    // authV2 blocks while the auth flow runs, so it is called on a new thread. Its
                    // result entry goes back through mHandler instead of being handled on this
                    // thread.
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            AuthTask authTask = new AuthTask(WithdrawActivity.this);
                            Map<String, String> result = authTask.authV2(authInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_AUTH_FLAG;
                            msg.obj = result.get("result");
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();

                } else {
                    Result.toastIfError(result);
                    binding.btWithdraw.setClickable(true);
                }
            }
        });
    }

    private void initData() {
        viewModel.balance();
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.btWithdraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_withdraw) {
            // Only emptiness is checked here; otherwise the amount string reaches withdraw
            // unchanged.
            if (TextUtils.isEmpty(binding.etWithdrawMoney.getText().toString())) {
                ToastUtils.showShort("请输入提现金额");
                return;
            }
            // Blocks repeat submissions while the profile, bind and withdraw chain runs. A failure
            // at any step and a confirmed decline re-enable it.
            binding.btWithdraw.setClickable(false);
            // The chain continues in the getUserProfile observer, which decides between
            // withdrawing at once and asking to bind.
            viewModel.getUserInfo();

        } else if (id == R.id.tv_title_with_back) {
            finish();
        }
    }
}
