/*
 * Builds ViewModels for the chat screens and gives ChatViewModel the ChatRepository obtained from
 * the MainViewModelFactory that the base class keeps as mMainFactory.
 */
package com.galdevo.dreamschat.presentation.chat.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class ChatViewModelFactory extends BaseViewModelFactory {
    public ChatViewModelFactory(MainViewModelFactory mainFactory) {
        super(mainFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // True when modelClass is ChatViewModel itself or one of its supertypes, so the unchecked
        // cast to T holds.
        if (modelClass.isAssignableFrom(ChatViewModel.class)) {
            return (T) new ChatViewModel(mMainFactory.getRepository(ChatRepository.class));
        }
        // Any other requested class fails here rather than returning null.
        throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
    }
}
