/*
 * View model for small utilities: a countdown timer published as LiveData, and a complaint
 * submission whose outcome is published as a Result. The static bind methods obtain the instance
 * through CommonViewModelFactory, which supplies the shared CommonRepository, scoped to the
 * activity or fragment given. startCountDown cancels any running timer before starting a new one,
 * so each instance runs one countdown at a time, and onCleared cancels it when the owner goes
 * away.
 */
package com.galdevo.dreamschat.presentation.common_view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.CountDownTimer;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;

import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.CommonRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

import java.util.Map;

/**
 * 小工具相关
 */

public class ToolViewModel extends BaseViewModel {

    private CommonRepository commonRepository;
    private MutableLiveData<Long> countDown = new MutableLiveData<>();
    private CountDownTimer countDownTimer;
    private boolean onCount = false;
    private MutableLiveData<Result<Object>> complanintResult = new MutableLiveData<>();

    public ToolViewModel(CommonRepository commonRepository) {
        this.commonRepository = commonRepository;
    }

    /**
     * Scoped to the activity, so every fragment that binds through the same activity shares this
     * instance.
     */
    public static ToolViewModel bind(FragmentActivity activity) {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, new CommonViewModelFactory(factory)).get(ToolViewModel.class);
    }

    public static ToolViewModel bind(Fragment fragment) {
        // The fragment overload scopes the instance to the fragment itself and takes the
        // application from DreamsChat.get(), since no activity is passed.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(fragment, new CommonViewModelFactory(factory)).get(ToolViewModel.class);
    }

    @MainThread
    public void startCountDown(long millisInFuture, long countDownInterval) {
        // 停止上一次尚未结束的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks publish the milliseconds remaining. With 60000 and an interval of 1000, observers
        // see values near 60000, 59000 and so on, then 0 from onFinish.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // onCount becomes true at the first tick and turns false only in onFinish.
                onCount = true;
                countDown.setValue(millisUntilFinished);
                onCount = true;
            }

            @Override
            public void onFinish() {
                onCount = false;
                // A value of 0 marks completion for observers of countDownResult.
                countDown.setValue(0L);
            }
        };
        countDownTimer.cancel();
        // CountDownTimer callbacks run on the looper of the thread that created it, so calling
        // this on the main thread keeps setValue legal inside them.
        countDownTimer.start();
    }

    @MainThread
    public void complanint(int userId, @ComplaintType int complaintType, int relationId, String complaintContent) {

        // Keys must match the form field names the complaint endpoint reads.
        Map<String, Object> options = new ArrayMap<>();
        options.put("fromUserId", userId);
        options.put("complaintType", complaintType);
        options.put("relationId", relationId);
        options.put("complaintContent", complaintContent);

        // Each call subscribes anew, and the outcome lands in complanintResult as either a success
        // or a failure Result.
        commonRepository.complaint(options).subscribe(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                complanintResult.postValue(Result.success(o));
            }

            @Override
            public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                complanintResult.setValue(Result.failure(error));
            }
        });
    }

    public LiveData<Long> countDownResult() {
        return countDown;
    }

    public LiveData<Result<Object>> complanintResult() {
        return complanintResult;
    }

    /**
     * Reads the plain field the timer callbacks set, so it should be read on the main thread.
     */
    public boolean isOnCount() {
        return onCount;
    }

    @Override
    protected void onCleared() {
        // Cancelling here stops ticks from reaching a view model that has already been cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
