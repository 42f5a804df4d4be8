package com.galdevo.dreamschat.presentation.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.setting.entry.MessageConfig;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * Listens to the IM for messages and posts each batch received, so that screens refresh their
 * conversations. A recall that ChatFragment sends (a CMD message with action REVOKE_FLAG and the
 * recalled msgId) removes that message from the conversation here, on the receiving side.
 * Each received message is also notified, as the message settings and a group's do-not-disturb
 * allow.
 */
public class ChatMessageRepository implements IRepository {

    private static final String ACTION_REVOKE = "REVOKE_FLAG";
    private static final String KEY_MSG_ID = "msgId";
    private static final String KEY_NICK_NAME = "nickName";

    private final MutableLiveData<List<EMMessage>> receivedMessage = new MutableLiveData<>();

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            ChatProfileManager.get().saveNickAndIconByMessages(messages);
            for (EMMessage message : messages) {
                notifyReceived(message);
            }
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

    /**
     * Posts a notification for the message unless notifications are off or its group is muted.
     * Titled by the sender's nickName (a group's name for a group); the text is the message's own
     * only with show-detail on. On API 26+ sound and vibration belong to the channel, so each
     * combination of the two switches has a channel of its own.
     */
    private void notifyReceived(EMMessage message) {
        MessageConfig config = SettingViewModel.storedMessageConfig();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        String chatId = group ? message.getTo() : message.getFrom();
        if (!config.isNeedMessageNotify || group && ChatProfileManager.get().isGroupNotDisturb(chatId)) {
            return;
        }
        Context context = DreamsChat.get();
        String title = chatId;
        try {
            if (group) {
                EMGroup cached = EMClient.getInstance().groupManager().getGroup(chatId);
                title = (cached != null ? cached : EMClient.getInstance().groupManager().getGroupFromServer(chatId)).getGroupName();
            } else {
                title = message.getStringAttribute(KEY_NICK_NAME);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        String text = config.isNotificationShowMessageDetail && message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : context.getString(R.string.notification_new_message);
        String channelId = "message" + config.isNeedVoice + config.isNeedShake;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT);
            if (!config.isNeedVoice) {
                channel.setSound(null, null);
            }
            channel.enableVibration(config.isNeedShake);
            manager.createNotificationChannel(channel);
        }
        PendingIntent open = PendingIntent.getActivity(context, chatId.hashCode(), ConversationActivity.intent(context,
                group ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE, chatId), PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(message.getMsgId().hashCode(), new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setDefaults((config.isNeedVoice ? Notification.DEFAULT_SOUND : 0) | (config.isNeedShake ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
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
