/*
 * Drives the phone login screen, with two modes: phone plus SMS code, or phone plus password. Text
 * listeners keep three validity flags current, and resetLoginBtnState turns those flags into the
 * login button's selected state and the code button's pending state. Clicks send requests to
 * SignInUpViewModel, whose LiveData results come back through observeSignState. A successful
 * sign-in stores a logged flag and the session, then opens profile editing or the main screen. The
 * logged flag also decides which mode the screen opens in next time.
 */
package com.galdevo.dreamschat.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityLoginBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.StatusValue;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.common_view_model.ToolViewModel;
import com.galdevo.dreamschat.presentation.login.viewmodel.SignInUpViewModel;
import com.galdevo.dreamschat.presentation.profile.EditProfileActivity;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * SharedPreferences key, written as true after a successful sign-in and read by isLogged to
     * choose the starting mode.
     */
    private static final String KEY_IS_LOGGED = "KEY_IS_LOGGED";

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private ActivityLoginBinding binding;

    private LoadingDialog loading;

    /**
     * Cached validity of each input, set by the text listeners and read by both resetLoginBtnState
     * and checkInput.
     */
    private boolean isPhoneAvailable;
    private boolean isSmsCodeAvailable;
    private boolean isPasswordAvailable;
    /**
     * True means phone plus SMS code, false means phone plus password; initViewState overwrites
     * this starting value.
     */
    private boolean isSmsCodeMode = true;

    private SignInUpViewModel viewModel;

    private ToolViewModel toolViewModel;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindContentViewRes() {
        // onCreate's later steps dereference binding and both view models, so all three must be
        // assigned here first.
        binding = DataBindingUtil.setContentView(this,
                getContentViewResId());
        viewModel = SignInUpViewModel.bind(this);
        toolViewModel = ToolViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewState runs last, so the prefilled phone number and the chosen mode are applied
        // once the listeners and observers are in place.
        initView();
        observeSignState();
        bindListener();
        initViewState();
    }

    private void initViewState() {
        final Spanned spanned = Html.fromHtml("登录即同意<font color='#E85352'>用户协议</font>");
        binding.tvUserAgreement.setText(spanned);
        String account = SPUtils.getInstance().getString(ProfileManger.KEY_LAST_ACCOUNT);
        // The saved account is used only if it is an exact mobile number, and the phone flag is
        // then set directly.
        if (RegexUtils.isMobileExact(account)) {
            binding.etPhone.setText(account);
            isPhoneAvailable = true;
        }
        // When the stored flag is false (for example, no login yet), the screen opens in SMS mode;
        // after a successful login it opens in password mode.
        isSmsCodeMode = !isLogged();
        binding.setIsSmsCodeMode(isSmsCodeMode);
        resetLoginBtnState();
    }

    private void bindListener() {
        binding.tvLoginMode.setOnClickListener(this);
        binding.ctvVerificationCode.setOnClickListener(this);
        binding.btLogin.setOnClickListener(this);
        binding.ibBack.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.setAccountTextChangedListener((sequence, start, before, count) -> {
            isPhoneAvailable = RegexUtils.isMobileExact(sequence);
            resetLoginBtnState();
        });

        binding.setCodeTextChangedListener((sequence, start, before, count) -> {
            // The code counts as valid if it is numeric; its length is not checked.
            isSmsCodeAvailable = RegexUtils.isNumber(sequence);
            resetLoginBtnState();
        });

        binding.setPasswordTextChangedListener((sequence, start, before, count) -> {
            // The rule is at least 6 characters, so "abc12" fails and "abc123" passes, the same
            // threshold signInByPassword applies.
            isPasswordAvailable = sequence.length() >= 6;
            resetLoginBtnState();
        });
    }

    private void resetLoginBtnState() {
        // Selected only when both fields of the current mode are valid. In SMS mode, a valid phone
        // and code select the button even with no password entered. Clicks are still handled when
        // the button is not selected, and checkInput guards them.
        binding.btLogin.setSelected(
                isSmsCodeMode ?
                        isPhoneAvailable && isSmsCodeAvailable :
                        isPhoneAvailable && isPasswordAvailable);
        // The pending flag follows phone validity only while isOnCount is false, so it does not
        // fight the countdown observer, which sets the flag on every tick.
        if (!toolViewModel.isOnCount()) {
            binding.setIsVcCodePending(!isPhoneAvailable);
        }
    }

    private void observeSignState() {
        // A null message dismisses the current dialog; any other message shows a new loading
        // dialog with that text.
        viewModel.getLoading().observe(this, (message) -> {
            if (message == null) {
                if (loading != null) {
                    loading.dismissAllowingStateLoss();
                }
            } else {
                loading = DialogFactory.showLoading(mActivity, message);
            }
        });

        viewModel.smsCodeAction().observe(this, result -> {
            if (result == null) return;
            if (result.isSuccess()) {
                // A 60000 ms countdown with 1000 ms ticks, which drives the code button's label
                // through countDownResult.
                toolViewModel.startCountDown(60000, 1000);
                ToastUtils.showShort("验证码获取成功");
            }
        });

        viewModel.signInOrUpAction().observe(this, result -> {
            if (result == null) return;
            if (result.isSuccess() && result.data != null) {
                SPUtils.getInstance().put(KEY_IS_LOGGED, true);
                SessionManager.get().storeSession(result.data);
                // A registerStep of 1 sends the user to profile editing; any other value goes to
                // the main screen. Either way, this screen finishes.
                if (result.data.registerStep == 1) {
                    EditProfileActivity.start(mActivity);
                } else {
                    MainActivity.start(mActivity);
                }
                finish();

            } else if (result.status == StatusValue.FAILURE) {
                Result.toastIfError(result);
            }
        });

        toolViewModel.countDownResult().observe(this, millis -> {
            if (millis == null) return;
            // At 45000 ms the label shows 45 and the button stays pending. At 0 or below the label
            // is restored and the pending state goes back to following phone validity.
            if (millis <= 0) {
                binding.ctvVerificationCode.setText(getString(R.string.get_verification_code));
                binding.setIsVcCodePending(!isPhoneAvailable);
            } else {
                binding.ctvVerificationCode.setText(String.format("%1$s秒后重新发送", millis / 1000));
                binding.setIsVcCodePending(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // checkInput marks the first invalid field with an error and blocks the request.
                if (checkInput()) {
                    if (isSmsCodeMode) {
                        viewModel.signInOrUp(binding.etPhone.getText(), binding.etCode.getText());
                    } else {
                        viewModel.signInByPassword(binding.etPhone.getText(), binding.etPassword.getText());
                    }

                }
                break;
            case R.id.ctv_verification_code:
                // The phone text is rechecked here rather than trusting isPhoneAvailable, so a
                // code is never requested for a malformed number.
                if (RegexUtils.isMobileExact(binding.etPhone.getText())) {
                    viewModel.sendSmsCode(binding.etPhone.getText());
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_login_mode:
                // Flipping the mode changes which flag pair decides the button state, so the
                // button is recalculated right away.
                isSmsCodeMode = !isSmsCodeMode;
                binding.setIsSmsCodeMode(isSmsCodeMode);
                resetLoginBtnState();
                break;
            case R.id.tv_user_agreement:
                ProtocolActivity.start(mActivity, ProtocolActivity.ProtocolType.REGISTER_PROTOCOL);
                break;
        }
    }

    private boolean checkInput() {
        // In SMS mode the code is checked before the phone; in password mode the phone is checked
        // first.
        if (isSmsCodeMode) {
            if (!isSmsCodeAvailable) {
                binding.etCode.setError("请输入正确的验证码");
                return false;
            }
            if (!isPhoneAvailable) {
                binding.etPhone.setError("请输入正确的手机号");
                return false;
            }
        } else {
            if (!isPhoneAvailable) {
                binding.etPhone.setError("请输入正确的手机号");
                return false;
            }

            if (!isPasswordAvailable) {
                binding.etPassword.setError("请输入正确的密码");
                return false;
            }
        }

        return true;
    }

    private void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean isLogged() {
        return SPUtils.getInstance().getBoolean(KEY_IS_LOGGED);
    }
}
