/*
 * Builds ContactViewModel instances for ViewModelProviders, taking the ContactsRepository from the
 * shared main factory passed to the constructor.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class ContactViewModelFactory extends BaseViewModelFactory {
    public ContactViewModelFactory(MainViewModelFactory factory) {
        super(factory);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only ContactViewModel and types it can be assigned to are served. Any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ContactViewModel.class)) {
            ContactsRepository repository = mMainFactory.getRepository(ContactsRepository.class);
            return (T) new ContactViewModel(repository);
        }
        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
}
