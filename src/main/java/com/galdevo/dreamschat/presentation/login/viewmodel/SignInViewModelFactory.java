/*
 * Builds SignInUpViewModel for ViewModelProviders, taking its ProfileRepository from the shared
 * MainViewModelFactory held by the base class.
 */
package com.galdevo.dreamschat.presentation.login.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.net.data.repository.ProfileRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class SignInViewModelFactory extends BaseViewModelFactory {

    public SignInViewModelFactory(MainViewModelFactory mainViewModelFactory) {
        super(mainViewModelFactory);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The SignInUpViewModel.class that bind requests passes this check; a class the check does
        // not match throws IllegalArgumentException naming it.
        if (modelClass.isAssignableFrom(SignInUpViewModel.class)) {
            return (T) new SignInUpViewModel(mMainFactory.getRepository(ProfileRepository.class));
        }
        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
}
