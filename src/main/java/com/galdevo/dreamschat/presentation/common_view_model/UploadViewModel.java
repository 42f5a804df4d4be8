/*
 * View model that uploads one file or several through UploadRepository and publishes each outcome
 * as a Result on its own LiveData. Callers obtain it with bind, which goes through
 * CommonViewModelFactory so the repository comes from the shared MainViewModelFactory, then call
 * fileUpload and observe singleUploadEvent or multiUploadEvent. Every outcome is published with
 * postValue, so the repository callbacks may arrive on any thread.
 */
package com.galdevo.dreamschat.presentation.common_view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.UploadRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

import java.util.List;

/**
 * 上传服务管理类
 */

public class UploadViewModel extends BaseViewModel {

    /**
     * Plain LiveData rather than SingleLiveEvent, so an observer attached later still receives the
     * last result.
     */
    private MutableLiveData<Result<String>> singleFileUpload = new MutableLiveData<>();
    private MutableLiveData<Result<List<String>>> multiFileUpload = new MutableLiveData<>();
    private UploadRepository mRepository;

    public UploadViewModel(UploadRepository repository) {
        mRepository = repository;
    }

    /**
     * Scoped to the activity, so fragments binding through that activity share the same uploads
     * and results.
     */
    public static UploadViewModel bind(FragmentActivity fragmentActivity) {

        MainViewModelFactory factory = MainViewModelFactory.getInstance(fragmentActivity.getApplication());
        return ViewModelProviders.of(fragmentActivity,
                new CommonViewModelFactory(factory)).get(UploadViewModel.class);

    }

    /**
     * Scoped to the fragment, taking the application from DreamsChat.get() to reach the shared
     * factory.
     */
    public static UploadViewModel bind(Fragment fragment) {

        MainViewModelFactory factory = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(fragment,
                new CommonViewModelFactory(factory)).get(UploadViewModel.class);

    }

    public LiveData<Result<String>> singleUploadEvent() {
        return singleFileUpload;
    }

    public LiveData<Result<List<String>>> multiUploadEvent() {
        return multiFileUpload;
    }

    /**
     * The repository performs the request and reports back to the observer passed in; on success,
     * the string the server returned for the file is wrapped in Result.success.
     */
    public void fileUpload(String filepath) {
        mRepository.uploadSingle(filepath, new BaseObserver<String>() {
            @Override
            public void onSuccess(String path) {
                singleFileUpload.postValue(Result.success(path));
            }

            @Override
            public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                // Failures arrive as a Result.failure rather than as an exception, so observers
                // branch on the Result.
                singleFileUpload.postValue(Result.failure(error));
            }
        });
    }

    /**
     * Works like the single-file case but publishes a list of strings to multiUploadEvent; the
     * list of paths is handed to the repository as given.
     */
    public void fileUpload(List<String> filepaths) {
        mRepository.uploadMutile(filepaths, new BaseObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> paths) {
                multiFileUpload.postValue(Result.success(paths));
            }

            @Override
            public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                multiFileUpload.postValue(Result.failure(error));
            }
        });
    }


}
