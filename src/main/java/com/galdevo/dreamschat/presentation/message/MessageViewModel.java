package com.galdevo.dreamschat.presentation.message;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;

import java.util.Collection;
import java.util.List;

public class MessageViewModel extends BaseViewModel {

    private MutableLiveData<String> conversationsLoadEvent = new MutableLiveData<>();
    private LiveData<Collection<EMConversation>> conversationsData;


    private ChatMessageRepository mRepository;

    public static MessageViewModel bind(Fragment fragment) {
        MainViewModelFactory instance = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(fragment, new MessageViewModelFactory(instance)).get(MessageViewModel.class);
    }

    public MessageViewModel(ChatMessageRepository mRepository) {
        this.mRepository = mRepository;

        conversationsData = Transformations.map(conversationsLoadEvent, input -> EMClient.getInstance().chatManager().getAllConversations().values());
    }

    public static MessageViewModel bind(FragmentActivity activity) {
        MainViewModelFactory instance = MainViewModelFactory.getInstance(DreamsChat.get());
        return ViewModelProviders.of(activity, new MessageViewModelFactory(instance)).get(MessageViewModel.class);
    }

    public LiveData<List<EMMessage>> messageReceived(){
        return mRepository.getReceivedMessage();
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.clear();
    }

    public LiveData<Collection<EMConversation>> conversationData() {
        return conversationsData;
    }

    public void refreshConversation() {
        conversationsLoadEvent.postValue("");
    }
}
