/*
 * Builds SettingViewModel for ViewModelProviders, taking its SettingRepository from the
 * MainViewModelFactory held by the base class. Any other requested class throws
 * IllegalArgumentException.
 */
package com.galdevo.dreamschat.presentation.setting.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class SettingViewModelFactory extends BaseViewModelFactory {
    public SettingViewModelFactory(MainViewModelFactory mainFactory) {
        super(mainFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Matches SettingViewModel itself or any supertype of it, such as ViewModel. The unchecked
        // cast then returns a SettingViewModel.
        if (modelClass.isAssignableFrom(SettingViewModel.class)) {
            return (T) new SettingViewModel(mMainFactory.getRepository(SettingRepository.class));
        }

        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
}
