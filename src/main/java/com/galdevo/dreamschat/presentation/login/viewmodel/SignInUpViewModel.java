/*
 * Runs login and logout for the screens. Login first calls the app server, then logs in to the
 * EMClient chat server with the hxUserName and hxPassword the server returned. A success is
 * published only after both steps succeed. Results go out through SingleLiveEvent fields, and the
 * loading message inherited from BaseViewModel drives the dialog. Instances come from bind, which
 * uses SignInViewModelFactory to inject ProfileRepository.
 */
package com.galdevo.dreamschat.presentation.login.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.MainThread;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.ProfileRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;
import com.galdevo.dreamschat.utils.EncryptUtils;
import com.galdevo.dreamschat.utils.RegexUtils;

import io.reactivex.Observable;

public class SignInUpViewModel extends BaseViewModel {


    /**
     * Each action has its own SingleLiveEvent, so the SMS, sign-in and sign-out results can be
     * observed separately.
     */
    private SingleLiveEvent<Result<String>> mSmsCodeAction = new SingleLiveEvent<>();

    private SingleLiveEvent<Result<UserProfile>> mSignAction = new SingleLiveEvent<>();

    private SingleLiveEvent<Result<String>> mSignOutAction = new SingleLiveEvent<>();

    private ProfileRepository repository;

    public static SignInUpViewModel bind(FragmentActivity activity) {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(activity.getApplication());
        // ViewModelProviders ties the instance to the activity's scope, and SignInViewModelFactory
        // supplies the repository the constructor needs.
        return ViewModelProviders.of(activity, new SignInViewModelFactory(factory)).get(SignInUpViewModel.class);
    }

    public SignInUpViewModel(ProfileRepository repository) {
        this.repository = repository;
    }

    public void sendSmsCode(CharSequence phoneNumber) {
        showLoading("发送中");
        // This repository call takes the observer directly rather than returning an Observable;
        // the loading dialog is dismissed in onComplete.
        repository.smsCode(phoneNumber.toString().trim(), new BaseObserver<String>() {

            @Override
            public void onSuccess(String data) {
                mSmsCodeAction.setValue(Result.success(data));
            }

            @Override
            public void onFailed(Error error) {
                mSmsCodeAction.setValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }


    @MainThread
    public void signInOrUp(CharSequence phoneNumber, CharSequence code) {
        showLoading("登录中");
        // Both values are trimmed before sending, so " 123456 " is sent as "123456".
        repository.signInOrUp(phoneNumber.toString().trim(), code.toString().trim())
                .subscribe(new BaseObserver<UserProfile>() {

                    @Override
                    public void onSuccess(UserProfile data) {
                        // Loading is not dismissed here, because the dialog stays up through the
                        // chat-server login, which clears it.
                        signInEMServer(data);
                    }

                    @Override
                    public void onFailed(Error error) {
                        dismiss();
                        mSignAction.setValue(Result.failure(error));
                    }
                });
    }


    @MainThread
    public void statisticLanch(String user) {
        // Nothing is published for this call on success or failure.
        repository.statisticLanch(user).subscribe(new BaseObserver<String>() {
            @Override
            public void onFailed(Error error) {
                dismiss();
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    private void signInEMServer(UserProfile data) {
        // postValue can be called from any thread, unlike setValue, which must run on the main
        // thread. On failure, the chat-server error text is wrapped in an Error with a null first
        // argument.
        EMClient.getInstance().login(data.hxUserName, data.hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                mSignAction.postValue(Result.success(data));
                mLoadingMessage.postValue(null);
            }

            @Override
            public void onError(int code, String error) {
                mSignAction.postValue(Result.failure(new Error(null, error)));
                mLoadingMessage.postValue(null);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }

    public void signInByPassword(CharSequence phoneNumber, CharSequence password) {
        showLoading("登录中");
        // Repeats the screen's checks (exact mobile, at least 6 characters) and, if they fail,
        // publishes an error result without any network call.
        if (!RegexUtils.isMobileExact(phoneNumber) || password == null || password.length() < 6) {
            mSignAction.setValue(Result.error("手机号或密码不正确"));
            dismiss();
            return;
        }
        // The password is sent as the lowercase MD5 hex string from EncryptUtils, never in plain
        // text; the phone number is not trimmed on this path.
        repository.signInByPassword(phoneNumber.toString(),
                EncryptUtils.encryptMD5ToString(password.toString()).toLowerCase())
                .subscribe(new BaseObserver<UserProfile>() {
                    @Override
                    public void onSuccess(UserProfile data) {
                        signInEMServer(data);
                    }

                    @Override
                    public void onFailed(Error error) {
                        mSignAction.postValue(Result.failure(error));
                        dismiss();
                    }
                });
    }

    public void signOut() {
        showLoading("退出中");
        // Observable.just starts a single-item chain that runs the chat-server logout through
        // Io2Main and receives its integer result code.
        Observable.just("")
                .map(s -> EMClient.getInstance().logout(true))
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new SimpleObserver<Integer>() {

                    @Override
                    public void onNext(Integer integer) {
                        // Only a code equal to 0 counts as success; null or any other code
                        // publishes the same failure message that onError uses.
                        if (integer != null && integer.equals(0)) {
                            mSignOutAction.postValue(Result.success("退出成功"));
                            return;
                        }
                        mSignOutAction.postValue(Result.error("退出失败，请重新退出"));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mSignOutAction.postValue(Result.error("退出失败，请重新退出"));
                    }


                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    public LiveData<Result<String>> smsCodeAction() {
        return mSmsCodeAction;
    }

    public LiveData<Result<UserProfile>> signInOrUpAction() {
        return mSignAction;
    }

    public LiveData<Result<String>> signOutAction() {
        return mSignOutAction;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
