/*
 * View model factory for the common tools. It builds UploadViewModel or ToolViewModel, each with
 * its repository fetched from the shared MainViewModelFactory, so repositories are reused across
 * screens. Any other requested class throws IllegalArgumentException.
 */
package com.galdevo.dreamschat.presentation.common_view_model;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.net.data.repository.CommonRepository;
import com.galdevo.dreamschat.net.data.repository.UploadRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class CommonViewModelFactory extends BaseViewModelFactory {

    public CommonViewModelFactory(MainViewModelFactory factory) {
        super(factory);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom matches the exact class or any supertype of it; for example, asking for
        // BaseViewModel would match this first branch and return an UploadViewModel.
        if (modelClass.isAssignableFrom(UploadViewModel.class)) {
            return (T) new UploadViewModel(
                    mMainFactory.getRepository(UploadRepository.class));
        }
        if (modelClass.isAssignableFrom(ToolViewModel.class)) {
            return (T) new ToolViewModel(
                    mMainFactory.getRepository(CommonRepository.class));
        }
        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }

}
