package com.galdevo.dreamschat.presentation.message;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import com.galdevo.dreamschat.presentation.common.BaseViewModelFactory;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

public class MessageViewModelFactory extends BaseViewModelFactory {

    public MessageViewModelFactory(MainViewModelFactory mainViewModelFactory) {
        super(mainViewModelFactory);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(MessageViewModel.class)){
            return (T) new MessageViewModel(mMainFactory.getRepository(ChatMessageRepository.class));
        }else {
            throw new IllegalArgumentException("unknown view model for: " + modelClass + " !\n");
        }
    }
}
