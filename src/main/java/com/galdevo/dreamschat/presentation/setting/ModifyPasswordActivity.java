/*
 * Lets the user either set a first password or change an existing one, typing the new password
 * twice before it is sent through the profile view model. The mode starts from the intent extra,
 * but initData also asks for the account's password state, and the answer can switch the mode
 * through updateUI. Text listeners keep the flags for old and new field length, and resetButton
 * turns them into the button's selected state. onClick runs a two-tap flow: the first tap stores
 * the typed text and clears the field, and the second tap compares the repeat and submits. A
 * mismatch or a failed submit clears the fields and flags, so entry starts over.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityModifyPasswordBinding;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.profile.view_model.BaseProfileViewModel;
import com.galdevo.dreamschat.utils.ToastUtils;

import java.util.Objects;

/**
 * ModifyPasswordActivity  修改密码的页面
 *
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The mode travels as an int extra and is read back in initData.
     */
    public static void start(Context context, @ModifyType int type) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra(KEY_MODIFY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Defaults to setting a new password, though the password-state check can still switch the
     * screen to modification mode.
     */
    public static void start(Context context) {
        start(context, ModifyType.NEW_PASSWORD);
    }

    private static final String KEY_MODIFY_TYPE = "KEY_MODIFY_TYPE";
    private ActivityModifyPasswordBinding mBinding;
    private BaseProfileViewModel viewModel;

    /**
     * Holds the first entry of the new password from the first tap until the second tap compares
     * it, as a string, against the repeat.
     */
    private CharSequence password;
    @ModifyType
    private int type;


    /**
     * True once the first entry has been taken and the password field now expects the repeat.
     */
    private boolean isConfirm;
    /**
     * Both availability flags need more than five characters, which means at least six.
     */
    private boolean isPasswordAvailable;
    private boolean isOldPasswordAvailable;

    @Override
    protected void bindContentViewRes() {
        // initData, bindListener and observeState all dereference mBinding and viewModel, so both
        // are set here.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = BaseProfileViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindListener();
        observeState();
    }

    private void initData() {
        // If the extra is missing the mode falls back to MODIFY_PASSWORD, so the old-password
        // field shows until the state check answers.
        type = getIntent().getIntExtra(KEY_MODIFY_TYPE, ModifyType.MODIFY_PASSWORD);
        updateUI(type);
        // The answer arrives asynchronously in the passwordStateResult observer and may override
        // the mode taken from the intent.
        viewModel.checkPasswordStates();
    }

    private void updateUI(@ModifyType int type) {
        // INVISIBLE, not GONE, keeps the field's layout space in new-password mode.
        mBinding.etOldPassword.setVisibility(type == ModifyType.MODIFY_PASSWORD ? View.VISIBLE : View.INVISIBLE);
        mBinding.textView.setText(type == ModifyType.MODIFY_PASSWORD ? R.string.modify_password : R.string.set_password);
        mBinding.btModify.setText(type == ModifyType.MODIFY_PASSWORD ? "确认设置" : "设置");
        // Storing type here matters because resetButton and onClick switch on it.
        this.type = type;
    }


    private void observeState() {
        viewModel.modifyPasswordResult().observe(this, stringResult -> {
            if (stringResult == null) {
                return;
            }
            if (stringResult.isSuccess()) {
                ToastUtils.showShort("修改成功");
                finish();
            } else {
                mBinding.etPassword.setHint("请输入新密码");
                mBinding.etPassword.setText("");
                mBinding.etOldPassword.setText("");
                isPasswordAvailable = false;
                isOldPasswordAvailable = false;
                isConfirm = false;
                resetButton();
                Result.toastIfError(stringResult);
            }
        });

        viewModel.passwordStateResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                // 1 means a password has already been set
                if (Objects.equals(result.data, Integer.valueOf(1))) {
                    updateUI(ModifyType.MODIFY_PASSWORD);
                } else {
                    updateUI(ModifyType.NEW_PASSWORD);
                }
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void bindListener() {
        mBinding.setPasswordTextChangedListener((s, start, before, count) -> {
            // For example, "12345" has length 5 and fails, while "123456" passes.
            isPasswordAvailable = TextUtils.isNotEmpty(s) && s.length() > 5;
            resetButton();
        });

        mBinding.setOldPasswordChangedListener((s, start, before, count) -> {
            isOldPasswordAvailable = TextUtils.isNotEmpty(s) && s.length() > 5;
            resetButton();
        });

        mBinding.ibBack.setOnClickListener(this);
        mBinding.btModify.setOnClickListener(this);
    }


    /**
     * The selected state only signals readiness, because onClick checks the flags again; a type
     * other than the two codes leaves the button as it is.
     */
    private void resetButton() {
        switch (type) {
            case ModifyType.NEW_PASSWORD:
                mBinding.btModify.setSelected(isPasswordAvailable);
                break;
            case ModifyType.MODIFY_PASSWORD:
                mBinding.btModify.setSelected(isPasswordAvailable && isOldPasswordAvailable);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_modify:
                switch (type) {
                    // 设置新密码
                    case ModifyType.NEW_PASSWORD:
                        // This check runs on both taps, so an empty or short field can neither
                        // start nor finish the flow.
                        if (!isPasswordAvailable) {
                            ToastUtils.showShort("请输入至少6位密码");
                            return;
                        }
                        // Second tap: the field now holds the repeat of the stored first entry.
                        if (isConfirm) {
                            if (Objects.equals(mBinding.etPassword.getText().toString(), password.toString())) {
                                // Only the user name and the new password are sent; the result
                                // comes back through modifyPasswordResult.
                                viewModel.modifyPassword(ProfileManger.get().getUserProfile().userName, password);
                            } else {
                                // 密码不一致
                                ToastUtils.showShort("两次密码输入不一致，请重新输入");
                                // On a mismatch the flow goes back to the first entry, and the old
                                // stored password is overwritten on the next first tap.
                                mBinding.etPassword.setHint("请输入新密码");
                                mBinding.etPassword.setText("");
                                isConfirm = false;
                                isPasswordAvailable = false;
                                resetButton();
                            }
                        } else {
                            // First tap: keep the text, clear the field and ask for the repeat;
                            // clearing isPasswordAvailable keeps the button unselected until the
                            // repeat is long enough.
                            isConfirm = true;
                            password = mBinding.etPassword.getText();
                            mBinding.etPassword.setHint("请再次输入密码");
                            mBinding.etPassword.setText("");
                            isPasswordAvailable = false;
                            resetButton();
                        }
                        break;
                    // 修改密码
                    case ModifyType.MODIFY_PASSWORD:
                        // The old password is checked first, so its toast wins when both fields
                        // are short.
                        if (!isOldPasswordAvailable) {
                            ToastUtils.showShort("请输入原密码");
                            return;
                        }
                        if (!isPasswordAvailable) {
                            ToastUtils.showShort("请输入至少6位密码");
                            return;
                        }
                        if (isConfirm) {
                            if (Objects.equals(mBinding.etPassword.getText().toString(), password.toString())) {
                                // The old password text, the new password and the mode are all
                                // passed along for the change.
                                viewModel.modifyPassword(ProfileManger.get().getUserProfile().userName, mBinding.etOldPassword.getText(), password, ModifyType.MODIFY_PASSWORD);
                            } else {
                                // 密码不一致
                                ToastUtils.showShort("两次密码输入不一致，请重新输入");
                                mBinding.etPassword.setHint("请输入新密码");
                                mBinding.etPassword.setText("");
                                // Unlike the new-password branch, a mismatch here also clears the
                                // old password and its flag.
                                mBinding.etOldPassword.setText("");
                                isConfirm = false;
                                isPasswordAvailable = false;
                                isOldPasswordAvailable = false;
                                resetButton();
                            }
                        } else {
                            isConfirm = true;
                            password = mBinding.etPassword.getText();
                            mBinding.etPassword.setHint("请再次输入密码");
                            mBinding.etPassword.setText("");
                            isPasswordAvailable = false;
                            resetButton();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_modify_password;
    }

    /**
     * Holds the two int mode codes that are carried in the intent extra and in type.
     */
    public @interface ModifyType {
        int NEW_PASSWORD = 1;
        int MODIFY_PASSWORD = 2;
    }
}
