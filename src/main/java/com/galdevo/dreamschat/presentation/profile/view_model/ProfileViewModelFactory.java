/*
 * Builds BaseProfileViewModel for ViewModelProviders, taking its ProfileRepository from the
 * MainViewModelFactory kept by the base class as mMainFactory.
 */
package com.galdevo.dreamschat.presentation.profile.view_model;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.net.data.repository.ProfileRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class ProfileViewModelFactory extends BaseViewModelFactory {

    public ProfileViewModelFactory(MainViewModelFactory mainFactory) {
        super(mainFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Because isAssignableFrom is used, a request for BaseProfileViewModel or any supertype,
        // such as ViewModel itself, gets a BaseProfileViewModel. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(BaseProfileViewModel.class)) {
            return (T) new BaseProfileViewModel(mMainFactory.getRepository(ProfileRepository.class));
        } else {
            throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
        }
    }
}
