package com.galdevo.dreamschat.presentation.message;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * Listens to the IM for messages and posts each batch received, so that screens refresh their
 * conversations. A recall that ChatFragment sends (a CMD message with action REVOKE_FLAG and the
 * recalled msgId) removes that message from the conversation here, on the receiving side.
 */
public class ChatMessageRepository implements IRepository {

    private static final String ACTION_REVOKE = "REVOKE_FLAG";
    private static final String KEY_MSG_ID = "msgId";

    private final MutableLiveData<List<EMMessage>> receivedMessage = new MutableLiveData<>();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            ChatProfileManager.get().saveNickAndIconByMessages(messages);
            receivedMessage.postValue(messages);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (message.getBody() instanceof EMCmdMessageBody
                        && ACTION_REVOKE.equals(((EMCmdMessageBody) message.getBody()).action())) {
                    revoke(message);
                }
            }
            receivedMessage.postValue(messages);
        }
    };

    public ChatMessageRepository() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * A group's conversation goes by the group (the recall's receiver), a single chat's by the
     * sender.
     */
    private void revoke(EMMessage command) {
        String conversationId = command.getChatType() == EMMessage.ChatType.GroupChat ? command.getTo() : command.getFrom();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        try {
            String msgId = command.getStringAttribute(KEY_MSG_ID);
            if (conversation != null && msgId != null) {
                conversation.removeMessage(msgId);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    public LiveData<List<EMMessage>> getReceivedMessage() {
        return receivedMessage;
    }

    /**
     * Forgets the last batch, so that a screen that binds later does not take it for new messages.
     */
    public void clear() {
        receivedMessage.postValue(null);
    }
}
